/*
 * Static wrappers, each forwarding to one platform or library call. They set an ACL entry type,
 * get a job service binder, mark autofill importance, build POSIX permission sets, start a
 * foreground service, set font variation settings and create temporary files. None keep state, and
 * none depend on another.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextPaint;

import androidx.core.app.JobIntentService;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public final class PlatformCompat {
    public static AclEntry.Builder allowAccess(AclEntry.Builder builder) {
        AclEntry.Builder type;
        type = builder.setType(AclEntryType.ALLOW);
        return type;
    }

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    public static void makeAutofillImportant(TextInputLayout textInputLayout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        textInputLayout.setImportantForAutofill(1);
    }

    public static Set ownerAllPermissions() {
        Set fromString;
        // The owner may read, write and execute; group and others get no access.
        fromString = PosixFilePermissions.fromString("rwx------");
        return fromString;
    }

    public static Set ownerReadWritePermissions() {
        Set fromString;
        // The owner may read and write but not execute; group and others get no access.
        fromString = PosixFilePermissions.fromString("rw-------");
        return fromString;
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void clearFontVariation(TextPaint textPaint) {
        // Passing null clears any variation settings on the paint.
        textPaint.setFontVariationSettings((String) null);
    }

    public static void setFontVariation(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }

    public static Path createTempDirectoryIn(Path path, FileAttribute<?>[] fileAttributeArr) throws IOException {
        // A null prefix lets Files choose the whole directory name; path must be an existing
        // directory.
        return Files.createTempDirectory(path, (String) null, fileAttributeArr);
    }

    public static Path createTempFileIn(Path path, String str, FileAttribute<?>[] fileAttributeArr) throws IOException {
        // A null suffix makes Files use its default ".tmp" suffix.
        return Files.createTempFile(path, str, (String) null, fileAttributeArr);
    }
}
