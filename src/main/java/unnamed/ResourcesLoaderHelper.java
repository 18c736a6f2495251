/*
 * Static wrappers over newer platform calls: looking up an extension version, creating a resources
 * loader, provider, close guard or memory file, reading process exit reasons, and setting system
 * bar behavior. Each method makes one call and keeps no state.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;
import android.util.CloseGuard;
import android.view.WindowInsetsController;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public final class ResourcesLoaderHelper {
    public static int getExtensionVersion() {
        // Asks for the extension version tied to SDK level 30.
        return SdkExtensions.getExtensionVersion(30);
    }
    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }
    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor pfd) throws IOException {
        // Passes no AssetsProvider, so only the resource table read from pfd backs the provider.
        return ResourcesProvider.loadFromTable(pfd, null);
    }
    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }
    public static FileDescriptor createMemfd() throws ErrnoException {
        return Os.memfd_create("temp.arsc", 0);
    }
    public static List getHistoricalProcessExitReasons(ActivityManager am) {
        // A null package, pid 0 and maxNum 0 ask for all recorded exit reasons of the calling
        // package.
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }
    public static void noOp() {
    }
    public static void setSystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
