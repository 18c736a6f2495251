/*
 * Loads the reader settings from the default SharedPreferences into public fields that other code
 * reads directly. load must run before the fields hold stored values; until then they are Java
 * defaults. save writes back only the reading mode and its don't-ask flag. The theme, Latin colour
 * and sync settings are not cached and are read from preferences on every call.
 */
package com.prirovio.alquran.configs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;

/**
 * The reader settings, read from the default preferences. List preferences store their values as
 * strings, switches as booleans.
 */
public class MyConfigQuran {
    public int readingMode;
    public boolean dontAskReadingMode;
    public int arabicScript;
    public int arabicSize;
    public int latinSize;
    public int translationSize;
    public boolean showLatin;
    public int latinType;
    public boolean showTranslation;
    public int translationType;
    public boolean showWordByWord;
    public boolean tajweedGhunna;
    public boolean tajweedIdghamWithGhunna;
    public boolean tajweedIdghamWithoutGhunna;
    public boolean tajweedIdghamMimi;
    public boolean tajweedIqlab;
    public boolean tajweedIkhfa;
    public boolean tajweedIkhfaSyafawi;
    public boolean tajweedQalqalah;
    public int tapMode;
    public boolean keepScreenOn;
    public boolean fullscreen;
    public int qari;
    public int searchScope;

    public void load(Context context) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // readingMode and searchScope are int-typed keys read with getInt. The list-backed keys go
        // through App.readIntPreference with the given fallback.
        readingMode = p.getInt("readingMode", 0);
        dontAskReadingMode = p.getBoolean("dontAskReadingMode", false);
        arabicScript = App.readIntPreference(p, "arabicScript", 0);
        arabicSize = App.readIntPreference(p, "arabicSize", 22);
        latinSize = App.readIntPreference(p, "latinSize", 14);
        translationSize = App.readIntPreference(p, "translationSize", 14);
        showLatin = p.getBoolean("showLatin", true);
        latinType = App.readIntPreference(p, "latinType", 0);
        showTranslation = p.getBoolean("showTranslation", true);
        translationType = App.readIntPreference(p, "translationType", 1);
        showWordByWord = p.getBoolean("showWordByWord", false);
        // Preference keys use the tjw prefix while the fields spell the name out; renaming a key
        // string loses its stored value. Every tajweed flag defaults to on.
        tajweedGhunna = p.getBoolean("tjwGhunna", true);
        tajweedIdghamWithGhunna = p.getBoolean("tjwIdghamWithGhunna", true);
        tajweedIdghamWithoutGhunna = p.getBoolean("tjwIdghamWithoutGhunna", true);
        tajweedIdghamMimi = p.getBoolean("tjwIdghamMimi", true);
        tajweedIqlab = p.getBoolean("tjwIqlab", true);
        tajweedIkhfa = p.getBoolean("tjwIkhfa", true);
        tajweedIkhfaSyafawi = p.getBoolean("tjwIkhfaSyafawi", true);
        tajweedQalqalah = p.getBoolean("tjwQalqalah", true);
        tapMode = App.readIntPreference(p, "tapMode", 1);
        keepScreenOn = p.getBoolean("keepScreenOn", true);
        fullscreen = p.getBoolean("fullscreen", false);
        qari = App.readIntPreference(p, "qari", 0);
        searchScope = p.getInt("searchScope", 0);
    }

    public void save(Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // later load sees the new values.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("readingMode", readingMode)
                .putBoolean("dontAskReadingMode", dontAskReadingMode)
                .apply();
    }

    public boolean isLightTheme(Context context) {
        // A stored theme of 0 means light; any other value selects the dark theme.
        return App.readIntPreference(PreferenceManager.getDefaultSharedPreferences(context), "theme", 0) == 0;
    }

    public void applyTheme(Activity activity) {
        // setTheme affects only views inflated afterwards, so this must run before the activity
        // sets its content.
        activity.setTheme(isLightTheme(activity) ? R.style.AppTheme : R.style.AppThemeDark);
    }

    public boolean useLatinColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("latinColor", true);
    }

    public boolean isSyncAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cloudSync", true);
    }
}
