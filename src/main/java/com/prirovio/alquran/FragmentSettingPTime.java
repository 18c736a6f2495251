/*
 * Shows the prayer time settings and stores them in their own private preferences file, separate
 * from the default app preferences. The adzan volume has no built-in editor; a click opens a
 * dialog with a 0-100 seek bar whose OK button and cancel handler are wired to this fragment.
 * refreshSettings writes the stored volume into that preference's summary and runs on creation and
 * again after the dialog is cancelled.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DialogCancelHandler;
import unnamed.MultiDialogClickListener;

/**
 * Prayer time settings, kept in the prayer prefs file: calculation method (typeCalcNew), Asr juristic
 * (typeJuristic), high-latitude rule (typeAdjustHighLat), time format (typeTimeFormat), autoHijri and the
 * adzan volume (volumeAdzan, 0-100).
 */
public class FragmentSettingPTime extends PreferenceFragmentCompat {
    /**
     * Handle to the prayer preferences file, set in onCreatePreferences and read by the volume
     * dialog and the summary.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name and mode must be set before setPreferencesFromResource, or the XML
        // preferences would bind to the default preferences file.
        getPreferenceManager().setSharedPreferencesName("prayer_time_by_sample");
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        setPreferencesFromResource(R.xml.setting_ptime, rootKey);
        prefs = getPreferenceManager().getSharedPreferences();
        Preference volume = findPreference("volumeAdzan");
        // The null check lets the screen still load if the XML has no volumeAdzan entry.
        if (volume != null) {
            volume.setOnPreferenceClickListener(preference -> {
                showVolumeDialog();
                return true;
            });
        }
        refreshSettings();
    }

    public void showVolumeDialog() {
        AppCompatSeekBar seekBar = new AppCompatSeekBar(requireContext());
        seekBar.setMax(100);
        // Starts at the stored volume, or 100 when nothing is stored yet.
        seekBar.setProgress(App.readIntPreference(prefs, "volumeAdzan", 100));
        seekBar.setPadding(48, 48, 48, 48);
        new MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.ptime_volume_adzan)).setView(seekBar)
                .setPositiveButton(getString(R.string.ok), new MultiDialogClickListener(5, this, seekBar))
                .setOnCancelListener(new DialogCancelHandler(this, 1)).show();
    }

    public void refreshSettings() {
        Preference volume = findPreference("volumeAdzan");
        if (volume != null) {
            // Shows the stored value with a percent sign, e.g. a stored 75 becomes "75%".
            volume.setSummary(App.readIntPreference(prefs, "volumeAdzan", 100) + "%");
        }
    }

    public void onDialogCancel() {
        // Rewrites the summary from the stored value after the dialog is dismissed without OK.
        refreshSettings();
    }
}
