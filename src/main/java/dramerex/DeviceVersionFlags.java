/*
 * Builds a JSON object of numeric-string keys once, during class initialization, and exposes it
 * through the static versionFlags field; which keys it gets depends on the device's SDK level.
 */
package dramerex;

import android.os.Build;

import com.google.gson.JsonObject;

public final class DeviceVersionFlags {

  public static final DeviceVersionFlags INSTANCE = new DeviceVersionFlags();

  public static final JsonObject versionFlags;

  static {
    JsonObject jsonObject = new JsonObject();

    int sdkInt = Build.VERSION.SDK_INT;
    // Below API 30 (R) no block runs, so versionFlags stays an empty object.
    if (sdkInt >= Build.VERSION_CODES.R) {
      jsonObject.addProperty("4", 1);
      jsonObject.addProperty("5", 1);
      jsonObject.addProperty("6", 0.5);
      jsonObject.addProperty("9", 0.5);
    }
    if (sdkInt >= Build.VERSION_CODES.R) {
      jsonObject.addProperty("0", 0);
      jsonObject.addProperty("2", 0);
      jsonObject.addProperty("3", 0);
      jsonObject.addProperty("7", 0);
    }
    if (sdkInt >= Build.VERSION_CODES.R) {
      jsonObject.addProperty("12", -1);
      jsonObject.addProperty("1", -1);
      // On API 33 or 34 the keys are "0" through "14"; below 33, "14" is absent.
      if (sdkInt >= 33) {
        jsonObject.addProperty("14", -1);
      }
      jsonObject.addProperty("13", -1);
    }
    // API 35 implies R, so keys "15" and "16" only ever join a full set.
    if (sdkInt >= 35) {
      jsonObject.addProperty("15", -1);
      jsonObject.addProperty("16", -1);
    }
    if (sdkInt >= Build.VERSION_CODES.R) {
      jsonObject.addProperty("8", -1);
    }
    if (sdkInt >= Build.VERSION_CODES.R) {
      jsonObject.addProperty("10", -1);
      jsonObject.addProperty("11", -1);
    }
    versionFlags = jsonObject;
  }
}
