/*
 * Wraps three platform calls statically with no shared state: reading an
 * AconfigStorageReadException's error code, creating an empty Notification.ProgressStyle, and
 * opening a MediaStore asset descriptor for a Uri in read-only mode "r" with no cancellation
 * signal.
 */
package unnamed;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.flagging.AconfigStorageReadException;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public final class MiscApiHelper {
    public static int readErrorCode(AconfigStorageReadException ex) {
        return ex.getErrorCode();
    }

    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static AssetFileDescriptor openAssetFile(ContentResolver cr, Uri uri) throws FileNotFoundException {
        return MediaStore.openAssetFileDescriptor(cr, uri, "r", null);
    }
}
