/*
 * Builds the main settings screen from the settings_main XML and sends each click on a known key
 * either to a nested settings fragment, to another activity or to a dialog. Preference changes are
 * observed only while the screen is resumed; each change reloads the shared App config, and the
 * fullscreen key also rebuilds the activity. The zip import is a two-step path: chooseZipFile
 * lists candidate archives and asks for confirmation, and processZipFile then extracts the chosen
 * one on a worker thread and reports back with a toast on the main thread.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirovio.alquran.tasks.MoveFiles;
import com.prirovio.alquran.utils.GzipBaseData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.FragmentSettingClickListener;
import unnamed.MultiDialogClickListener;

/**
 * Main settings: reading options (kept in MyConfigQuran), the recitation storage and zip import, the
 * rating prompt, and the entries that open the tajweed, about, prayer and audio manager screens.
 */
public class FragmentSetting extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onAttach, so it is null before the fragment is attached; the dialogs, intents and the
     * zip helpers all depend on it.
     */
    public Context context;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_main, rootKey);
        // Every key in this array must exist in settings_main, because findPreference is
        // dereferenced without a null check and a missing key would throw here.
        for (String key : new String[]{"tajweed", "prayerSetting", "audioManager", "storageLocation", "importZip", "rate", "about"}) {
            findPreference(key).setOnPreferenceClickListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means changes made elsewhere while
        // this screen is hidden do not trigger a reload or a recreate.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Runs for every changed key, not only the ones this screen shows, so the in-memory config
        // always matches the stored preferences.
        App.instance.config.load(context);
        if ("fullscreen".equals(key)) {
            // The layout reads the fullscreen flag when it is built, so the activity is recreated
            // for the new value to take effect.
            requireActivity().recreate();
        }
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference preference) {
        switch (preference.getKey()) {
            case "tajweed":
                openSubScreen(new FragmentSettingTajweed());
                return true;
            case "about":
                openSubScreen(new FragmentSettingAbout());
                return true;
            case "prayerSetting":
                startActivity(new Intent(context, ActivityPTimeSetting.class));
                return true;
            case "audioManager":
                startActivity(new Intent(context, ActivityAudioManager.class));
                return true;
            case "storageLocation":
                // The order of this array gives the item index that FragmentSettingClickListener
                // receives: 0 for internal storage, 1 for the SD card.
                String[] places = {getString(R.string.setting_storage_internal), getString(R.string.setting_storage_sdcard)};
                new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.setting_storage))
                        .setItems(places, new FragmentSettingClickListener(this, 0)).show();
                return true;
            case "importZip":
                chooseZipFile();
                return true;
            case "rate":
                new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.go_to_rate))
                        .setMessage(getString(R.string.setting_rate_desc))
                        .setPositiveButton(getString(R.string.go_to_rate), new FragmentSettingClickListener(this, 1))
                        .setNegativeButton(getString(R.string.cancel), null).show();
                return true;
            default:
                return false;
        }
    }

    public final void openSubScreen(Fragment fragment) {
        // Replaces the settings container and adds the transaction to the back stack, so Back
        // returns to this main screen instead of leaving the activity.
        getParentFragmentManager().beginTransaction().replace(R.id.content_setting, fragment).addToBackStack(null).commit();
    }

    public final void moveFilesTo(String root) {
        // Runs the MoveFiles task with the chosen storage root.
        new MoveFiles(context, root).execute();
    }

    /**
     * Offers the .zip files found in the storage root and the download folder; the chosen one is
     * imported after a confirmation (MultiDialogClickListener 4).
     */
    public final void chooseZipFile() {
        ArrayList<File> zips = new ArrayList<>();
        // Searches only the top level of two folders, the app's internal storage root and the
        // public Downloads folder; subfolders are not searched.
        for (File dir : new File[]{new File(App.getInternalStoragePath(context)), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}) {
            File[] files = dir.listFiles();
            // listFiles returns null when the folder is missing or cannot be read; that folder is
            // skipped, so one failing location does not hide results from the other.
            if (files == null) continue;
            for (File file : files) {
                // The suffix check ignores case, so both "001.ZIP" and "001.zip" are offered.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".zip")) zips.add(file);
            }
        }
        // With no archive found, a toast is shown and no dialog opens.
        if (zips.isEmpty()) {
            App.showToast(context, getString(R.string.setting_import_zip_none));
            return;
        }
        String[] names = new String[zips.size()];
        // names and zips share indexes, so the dialog's "which" selects the matching File in the
        // confirmation step.
        for (int i = 0; i < names.length; i++) names[i] = zips.get(i).getName();
        new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.setting_import_zip))
                .setItems(names, (dialog, which) -> new MaterialAlertDialogBuilder(context)
                        .setTitle(getString(R.string.dlg_confirmation_title))
                        .setMessage(getString(R.string.setting_import_zip_confirm, names[which]))
                        .setPositiveButton(getString(R.string.agree), new MultiDialogClickListener(4, this, zips.get(which).getAbsolutePath()))
                        .setNegativeButton(getString(R.string.cancel), null).show())
                .show();
    }

    /**
     * Extracts a sura zip (NNN.zip) into the folder NNN of the current reciter, off the main thread.
     */
    public final void processZipFile(String path) {
        File zip = new File(path);
        String name = zip.getName();
        // Drops the last four characters (".zip") to get the target folder name inside the current
        // reciter's folder, e.g. "001.zip" becomes the folder "001"; the name must end in ".zip",
        // as chooseZipFile ensures.
        File folder = new File(App.getQariPath(context), name.substring(0, name.length() - 4));
        // The application context is captured for the worker thread so the toast can still be
        // shown after this fragment or its activity has gone.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            boolean success = false;
            try {
                folder.mkdirs();
                // Success means unzipFlat returned more than zero; any exception, including a
                // missing file, counts as failure.
                success = GzipBaseData.unzipFlat(Files.newInputStream(zip.toPath()), folder) > 0;
            } catch (Exception e) {
                success = false;
            }
            // File.delete removes only an empty folder, so on failure a folder the failed
            // extraction left empty is removed, while one holding files stays.
            if (!success) folder.delete();
            String message = appContext.getString(success ? R.string.setting_import_zip_done : R.string.setting_import_zip_failed, name);
            // Toasts have to be shown from a thread with a Looper, so the message is posted to the
            // main thread.
            new Handler(Looper.getMainLooper()).post(() -> App.showToast(appContext, message));
        }).start();
    }
}
