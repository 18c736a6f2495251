/*
 * Application subclass keeping one process-wide instance that holds the Quran config, metadata,
 * text and word objects. It also offers static helpers used across screens: messages, preference
 * parsing, sura titles, storage and audio paths, mirror URLs, and connectivity and sign-in checks.
 * instance is set in onCreate, so helpers that read instance.config need the application to have
 * started first. refresh reloads the config and reopens the two translation databases.
 */
package com.prirovio.alquran;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.prirovio.alquran.configs.MyConfigQuran;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.data.QuranText;
import com.prirovio.alquran.data.QuranWord;
import com.prirovio.alquran.data.SuraFinder;

import java.io.File;

public class App extends Application {
    /**
     * Assigned once in onCreate; static helpers dereference it without a null check.
     */
    public static App instance;
    public final MyConfigQuran config = new MyConfigQuran();
    public final MetaData metaData = new MetaData();
    public final QuranText arabicTextPrimary = new QuranText("text");
    public final QuranText arabicTextSecondary = new QuranText("text");
    public final QuranText translationPrimary = new QuranText("text");
    public final QuranText translationSecondary = new QuranText("text");
    public final QuranText latinPrimary = new QuranText("text");
    /**
     * Unlike the other five text holders, this one is built with "html".
     */
    public final QuranText latinSecondary = new QuranText("html");
    public final QuranWord quranWord = new QuranWord();
    public final SuraFinder suraFinder = new SuraFinder();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Application.onCreate runs before any activity starts, so screens can read the loaded
        // config right away.
        config.load(this);
    }

    public void refresh(Context context) {
        config.load(context);
        // The config reloads first, then both translation files are reopened by fixed name from
        // the database directory.
        translationPrimary.openDatabase(new File(getDatabaseDir(context), "translation-one.db").toString());
        translationSecondary.openDatabase(new File(getDatabaseDir(context), "translation-two.db").toString());
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        // An Activity gets a long Snackbar on its content root; any other context, such as a
        // service or the application, gets a short Toast.
        if (context instanceof Activity) showMessage(((Activity) context).findViewById(android.R.id.content), message);
        else showToast(context, message);
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A plain dialog with a single OK button that just dismisses it.
     */
    public static void showAlertMessage(Context context, String message) {
        new MaterialAlertDialogBuilder(context).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Shown the same way as any other alert.
     */
    public static void showErrorMessage(Context context, String message) {
        showAlertMessage(context, message);
    }

    /**
     * Shown the same way as any other alert.
     */
    public static void showSuccessMessage(Context context, String message) {
        showAlertMessage(context, message);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null and the result is false. INTERNET
        // means the network claims internet access, not that it was verified.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Premium is any of the three purchase flags that the premium page writes. */
    public static boolean isPremium(Context context) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // All three default to false, so a fresh install is not premium.
        return p.getBoolean("arabicOKText", false) || p.getBoolean("latinOKText", false) || p.getBoolean("translationText", false);
    }

    /** "n. Name" for each sura, index 0 being sura 1. */
    public static String[] getSuraNames(Context context) {
        String[] names = context.getResources().getStringArray(R.array.sura_name);
        String[] out = new String[names.length];
        // Example: names[0] becomes "1. " followed by that name.
        for (int i = 0; i < names.length; i++) out[i] = (i + 1) + ". " + names[i];
        return out;
    }

    public static String getSuraName(Context context, int sura) {
        // sura is 1-based; 0 or a number past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.sura_name)[sura - 1];
    }

    /** "Al-Baqarah : 255" */
    public String getSuraAyaTitle(Context context, int sura, int aya) {
        return getSuraName(context, sura) + " : " + aya;
    }

    /** "Al-Baqarah : 255 (Juz 3)" */
    public String getSuraAyaTitle(Context context, int sura, int aya, int juz) {
        // Adds the juz label and number in parentheses after the two-argument title.
        return getSuraAyaTitle(context, sura, aya) + " (" + context.getString(R.string.tab_juz) + " " + juz + ")";
    }

    /**
     * Accepts a value saved as a string or as an int. "15" parses to 15. An int entry makes
     * getString throw ClassCastException and is then read with getInt. Text such as "abc" returns
     * the default.
     */
    public static int readIntPreference(SharedPreferences prefs, String key, int defaultValue) {
        try {
            return Integer.parseInt(prefs.getString(key, Integer.toString(defaultValue)));
        } catch (ClassCastException e) {
            return prefs.getInt(key, defaultValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double getDoublePref(SharedPreferences prefs, String key, double defaultValue) {
        try {
            // Only string entries are parsed; an entry of any other type throws ClassCastException
            // and returns the default, as does unparsable text.
            return Double.parseDouble(prefs.getString(key, Double.toString(defaultValue)));
        } catch (ClassCastException | NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Great-circle distance in kilometres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula on degree inputs; example: (0,0) to (0,1) gives about 111.2 km, one
        // degree along the equator.
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371.0 is Earth's mean radius in kilometres.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static void sendEmail(Context context) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the subject is the
        // app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /** The folder the first-run extraction fills (marker versi198.txt). */
    public static String getDataPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getDatabaseDir(Context context) {
        // Databases share the data folder, so translation-one.db and translation-two.db sit next
        // to the extracted files.
        return getDataPath(context);
    }

    public static String getInternalStoragePath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used then.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getSdCardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is primary storage. A second entry, when present and not null, is a secondary
        // volume such as a removable card; otherwise an empty path is returned.
        return dirs.length > 1 && dirs[1] != null ? dirs[1].getAbsolutePath() : "";
    }

    /** Where the recitation audio lives: the mp3Directory setting, else QuranMurottal in internal storage. */
    public static String getMurottalPath(Context context) {
        // The user's mp3Directory setting wins; otherwise the default is QuranMurottal inside
        // internal storage.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("mp3Directory", getInternalStoragePath(context) + File.separator + "QuranMurottal");
    }

    public static String qariName(Context context, int qari) {
        // qari is a 0-based index into the qari_name array.
        return context.getResources().getStringArray(R.array.qari_name)[qari];
    }

    public static String getQariPath(Context context) {
        String[] folders = context.getResources().getStringArray(R.array.qari_folder);
        // Murottal path plus the qari_folder entry at config.qari, so switching reciter switches
        // folder.
        return getMurottalPath(context) + File.separator + folders[instance.config.qari];
    }

    public static String audioKey(int sura, int aya) {
        // Example: sura 2, aya 255 gives "002/002255.mp3" with "/" as separator, one folder per
        // sura and each number zero-padded to three digits.
        return String.format(java.util.Locale.ENGLISH, "%03d%s%03d%03d.mp3", sura, File.separator, sura, aya);
    }

    public static boolean isAudioAvailable(Context context, String audioKey) {
        File file = new File(getQariPath(context), audioKey);
        // A zero-length file counts as not available.
        return file.isFile() && file.length() > 0;
    }

    public static boolean isSuraFolderPresent(Context context, int sura) {
        // Checks only that the sura folder exists, not that any aya file is in it.
        return new File(getQariPath(context), String.format(java.util.Locale.ENGLISH, "%03d", sura)).isDirectory();
    }

    public static void prepareDownload(Context context) {
        // Creates the reciter folder and any missing parents; the result of mkdirs is not checked.
        new File(getQariPath(context)).mkdirs();
    }

    public static String serverUrlOne(Context context) {
        return audioMirror(context, 0);
    }

    public static String serverUrlTwo(Context context) {
        return audioMirror(context, 1);
    }

    public static String serverUrlThree(Context context) {
        return audioMirror(context, 2);
    }

    /**
     * The mirror list comes from the audioMirrors setting or the audio_mirrors resource and is
     * comma-separated, with index choosing an entry. Example: "a, b" with index 1 gives "b/" plus
     * the qari folder plus "/". A list with fewer than index+1 entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String audioMirror(Context context, int index) {
        String mirrors = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("audioMirrors", context.getString(R.string.audio_mirrors));
        String[] folders = context.getResources().getStringArray(R.array.qari_folder);
        return mirrors.split(",")[index].trim() + "/" + folders[instance.config.qari] + "/";
    }

    public static boolean isSignedIn(Context context) {
        // Signed in means FirebaseAuth has a current user.
        return com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static boolean isSyncAvailable(Context context) {
        // The decision is left entirely to the loaded config.
        return instance.config.isSyncAllowed(context);
    }

    public static boolean isGoogleServicesAvailable(Context context) {
        try {
            // Scans this app's own declared services for one whose metadata holds the
            // androidx.credentials.CREDENTIAL_PROVIDER_KEY entry.
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_SERVICES | android.content.pm.PackageManager.GET_META_DATA);
            if (info.services != null) {
                for (android.content.pm.ServiceInfo service : info.services) {
                    if (service.metaData != null && service.metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY") != null) return true;
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        // A missing package or no matching service gives false.
        return false;
    }

    /**
     * The Hijri day adjustment follows the saved country: the remote config may hold one per
     * country code ("hijriAdjustmentID"), which becomes the "hijriAdjustment" that HijriConverter adds.
     */
    public static void updateHijriAdjustment(Context context) {
        // With no saved country the lookup key is plain hijriAdjustment, so its current value is
        // written back, or "0" when unset.
        String country = context.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).getString("countryCode", "");
        SharedPreferences remote = context.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        // Locale.ROOT keeps the uppercase key stable under locales such as Turkish, where "i"
        // would otherwise become a dotted capital.
        remote.edit().putString("hijriAdjustment", remote.getString("hijriAdjustment" + country.toUpperCase(java.util.Locale.ROOT), "0")).apply();
    }
}
