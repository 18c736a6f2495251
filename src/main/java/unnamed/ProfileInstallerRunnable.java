/*
 * Defers a diagnostics report from the profile installer. The callback, an integer code and a data
 * object are captured now and passed to ProfileInstaller.a for type 0 or to ProfileInstaller.b for
 * any other type when run.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerRunnable implements Runnable {
    public final int type;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object data;

    /**
     * The type comes last in the argument list, and the code is the second argument.
     */
    public ProfileInstallerRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int i7, Object obj, int i8) {
        this.type = i8;
        this.callback = diagnosticsCallback;
        this.code = i7;
        this.data = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProfileInstaller.a(this.callback, this.code, this.data);
                return;
            default:
                ProfileInstaller.b(this.callback, this.code, this.data);
                return;
        }
    }
}
