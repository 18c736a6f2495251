/*
 * Saves a compound button's checked state as a boolean in shared preferences. kind chooses one of
 * eight keys, and each change is applied at once, so every toggle is stored without a separate
 * save call.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SharedPreferences.Editor editor;

    public PreferenceCheckListener(SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int kind = this.kind;
        SharedPreferences.Editor editor = this.editor;
        // Kinds 0 to 6 each have a key. Kind 7 and any other value write tjwIdghamMimi, so an
        // unexpected kind changes that setting.
        switch (kind) {
            case 0:
                editor.putBoolean("tjwGhunna", z);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, without reporting failure. It also applies any other pending edits
                // made through the same editor.
                editor.apply();
                return;
            case 1:
                editor.putBoolean("tjwIqlab", z);
                editor.apply();
                return;
            case 2:
                editor.putBoolean("tjwIkhfa", z);
                editor.apply();
                return;
            case 3:
                editor.putBoolean("tjwIkhfaSyafawi", z);
                editor.apply();
                return;
            case 4:
                editor.putBoolean("tjwQalqalah", z);
                editor.apply();
                return;
            case 5:
                editor.putBoolean("tjwIdghamWithGhunna", z);
                editor.apply();
                return;
            case 6:
                editor.putBoolean("tjwIdghamWithoutGhunna", z);
                editor.apply();
                return;
            default:
                editor.putBoolean("tjwIdghamMimi", z);
                editor.apply();
                return;
        }
    }
}
