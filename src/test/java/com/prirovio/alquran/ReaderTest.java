/*
 * Robolectric tests that drive the Quran reader through its own views, dialogs and preferences.
 * They cover three things: the reader's text and titles, the aya action sheet's copy, share,
 * translation and image-share paths, and recitation playback with repeat rules and sura audio
 * download. Each test opens ActivityQuran through open(), which lets the main looper settle. It
 * then finds aya rows with row() and clicks them to get the action sheet. Audio comes either from
 * zips written straight into the qari folder by placeAudio() or from a local HTTP mirror reached
 * through the download service. setUp() binds that service and sets every media file to 300 ms, so
 * idle(310) moves playback one aya on; tearDown() clears the static playback and download state
 * that would otherwise reach the next test.
 */
package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prirovio.alquran.items.dm.ToDownloadItem;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.utils.GzipBaseData;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.zip.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import standin.AudioMirrorServer;

/** The list reader, the aya actions, recitation playback with the repeater, and sura audio download. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Application under test, taken from Robolectric in setUp().
     */
    App app;
    /**
     * Service instance built once per test; bindService() hands clients its binder, and
     * deliverDownload() runs its onStartCommand by hand.
     */
    SingleDownloadService download;
    /**
     * Set only by mirrors(), so it stays null in tests without network downloads; tearDown() stops
     * it when present.
     */
    AudioMirrorServer mirror;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // The reader's text data must be extracted before any activity opens, so a failed
        // extraction stops the test here.
        assertTrue(GzipBaseData.extractData(app));
        // the system hands a bound client the service's binder, and runs it when it is started (deliverDownload)
        download = Robolectric.setupService(SingleDownloadService.class);
        // Registers the service's binder for its component, so a bindService() call from the app
        // connects to this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SingleDownloadService.class), download.onBind(null));
        // Every media source reports a 300 ms duration with no preparation delay, so one aya's
        // audio ends after 300 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Granted so MurattalService can post the playback notification that notification() reads.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // Playback is stopped only when running, so a test that never played audio skips the call.
        if (MurattalService.isRunning) MurattalService.stop(app);
        // The download status is static, so it is reset here to keep a failed or unfinished
        // download from leaking into the next test.
        SingleDownloadService.status = SingleDownloadService.STATUS_IDLE;
        if (mirror != null) mirror.stop();
    }

    /**
     * Advances the paused main looper by ms, running every task and delayed message due in that
     * time.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static void settle() throws Exception {
        // Ten rounds of 20 ms real sleep plus 100 ms of looper time give background threads about
        // 200 ms and the main looper 1 s.
        for (int k = 0; k < 10; k++) { Thread.sleep(20); idle(100); }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 500 times, 20 ms apart, for about 10 s of real time; idle(0) runs only tasks
        // already due, then the final assert fails if the condition never held.
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) { Thread.sleep(20); idle(0); }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the reader at sura:aya in the given PAGING mode, flashing the aya, then settles so
     * the list has laid out its rows.
     */
    ActivityQuran open(int paging, int sura, int aya) throws Exception {
        Intent i = new Intent(app, ActivityQuran.class).putExtra("PAGING", paging).putExtra("SURA", sura).putExtra("AYA", aya).putExtra("FLASH_AYA", true);
        ActivityQuran a = Robolectric.buildActivity(ActivityQuran.class, i).setup().visible().get();
        settle();
        return a;
    }

    static List<String> texts(View v, List<String> out) {
        // Only visible, non-empty TextViews are collected, in depth-first order, which is why a
        // dialog's title comes first.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Collects a dialog's shown texts starting at its window's decor view.
     */
    static List<String> texts(Dialog d) { return texts(d.getWindow().getDecorView(), new ArrayList<>()); }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /** The aya row's own translation (word cells use the same id). */
    static String translation(View row) {
        // The aya's translation is the last child of contentQuran, because word cells reuse the
        // same translation id.
        ViewGroup content = row.findViewById(R.id.contentQuran);
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, so an aya scrolled out of view
     * fails with an AssertionError.
     */
    static View row(ActivityQuran a, int aya) {
        FragmentQuranList f = a.findViewerFragment();
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            View v = f.recyclerView.getChildAt(i);
            // Rows without an aya_number, such as headers, are skipped.
            if (v.findViewById(R.id.aya_number) != null && text(v, R.id.aya_number).equals("" + aya)) return v;
        }
        throw new AssertionError("aya " + aya + " not shown");
    }

    static String title(ActivityQuran a) {
        TextView sub = a.findViewById(R.id.titleSubtitle);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Builds "title / subtitle / current tab", with an empty middle when the subtitle is
        // hidden, giving strings such as "Page 1 / Juz 1 / 1. Al-Fatihah".
        return a.titleBar.getText() + " / " + (sub.getVisibility() == View.VISIBLE ? sub.getText() : "") + " / " + tabs.getTabAt(a.viewPager.getCurrentItem()).getText();
    }

    /**
     * Returns the first visible mark as "sura:aya", for example "2:255".
     */
    static String first(ActivityQuran a) {
        FragmentQuranList f = a.findViewerFragment();
        return f.getFirstVisibleMark().sura + ":" + f.getFirstVisibleMark().aya;
    }

    /**
     * Clicking an aya row opens the action sheet, which is taken as the latest dialog.
     */
    static Dialog actionSheet(ActivityQuran a, int aya) {
        row(a, aya).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void pick(Dialog d, int item) {
        ListView lv = ((AlertDialog) d).getListView();
        // A fresh item view from the adapter is passed, and the same index serves as position and
        // id.
        lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
    }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /**
     * Clicks the positive button, then runs the work it posted to the main looper.
     */
    static void confirm(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void listReaderShowsTextsTitlesAndAutoScrolls() throws Exception {
        // Enables the word-by-word cells before the reader opens, so aya rows carry them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showWordByWord", true).commit();
        ActivityQuran a = open(1, 1, 1);
        View aya1 = row(a, 1);
        assertTrue(text(aya1, R.id.arabic).endsWith("\uE001"));
        assertTrue(text(aya1, R.id.arabic).startsWith("بِسۡمِ"));
        assertEquals("Bismi Allahi alrrahmani alrraheemi", text(aya1, R.id.latin));
        assertEquals("Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", translation(aya1));
        ViewGroup words = aya1.findViewById(R.id.word_by_word);
        // Aya 1 of Al-Fatihah has four word cells, the first translated as "Bismi".
        assertEquals(4, words.getChildCount());
        assertEquals("Bismi", text(words.getChildAt(0), R.id.translation));
        assertEquals("Page 1 / Juz 1 / 1. Al-Fatihah", title(a));
        // Lowering the pager index moves forward a page, so the title changes from page 1 to page
        // 2.
        a.viewPager.setCurrentItem(a.viewPager.getCurrentItem() - 1);
        settle();
        assertEquals("Page 2 / Juz 1 / 2. Al-Baqarah", title(a));
        // Opening at 2:255 puts that aya first in the list and gives the title page 42, juz 3.
        a = open(1, 2, 255);
        assertEquals("2:255", first(a));
        assertEquals("Page 42 / Juz 3 / 2. Al-Baqarah", title(a));
        // PAGING 2 gives a different title layout and a list that ends at sura 114; PAGING 3 shows
        // "Page 3, Juz 1" with an empty subtitle.
        a = open(2, 78, 1);
        assertEquals("Page 582 / Sura An-Naba / Juz 30", title(a));
        assertEquals(114, a.findViewerFragment().endMark.sura);
        a = open(3, 2, 6);
        assertEquals("2:6", first(a));
        assertEquals("Page 3, Juz 1 /  / Page 3", title(a));

        a = open(1, 18, 1);
        FragmentQuranList f = a.findViewerFragment();
        // Starting auto-scroll shows the control strip under autoScrollArea.
        click(a, R.id.buttonAutoScroll);
        assertTrue(f.autoScrolling);
        assertEquals(View.VISIBLE, a.autoScrollArea.getVisibility());
        // One plus click sets the speed to 7000; the two minus clicks then raise it by 6000 to
        // 13000, so a step is 3000 here. The stored value is checked under "spausc".
        click(a, R.id.btnScrollPlus);
        assertEquals(7000f, f.layoutManager.scrollSpeed, 0);
        click(a, R.id.btnScrollMinus);
        click(a, R.id.btnScrollMinus);
        assertEquals(13000f, a.murattalPrefs.getFloat("spausc", 0), 0);
        click(a, R.id.btnScrollPause);
        assertTrue(f.autoScrollPaused);
        click(a, R.id.btnScrollPause);
        assertFalse(f.autoScrollPaused);
        click(a, R.id.btnScrollStop);
        assertFalse(f.autoScrolling);
        assertEquals(View.GONE, a.autoScrollArea.getVisibility());
        click(a, R.id.buttonAutoScroll);
        // Two seconds of looper time with auto-scroll running must move the first visible aya past
        // 1.
        idle(2000);
        assertTrue(f.getFirstVisibleMark().aya > 1);
    }

    @Test
    public void ayaSheetCopiesSharesTranslatesAndSharesAsImage() throws Exception {
        // The sheet's first shown text is its header, naming sura, aya and juz.
        ActivityQuran a = open(1, 2, 255);
        Dialog sheet = actionSheet(a, 255);
        assertEquals("Al-Baqarah : 255 (Juz 3)", texts(sheet).get(0));
        sheet.findViewById(R.id.actCopy).performClick();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Copied text starts with the "Allah says:" line and the aya's primary Arabic text,
        // followed by the Latin text, the translation and the "(QS. sura:aya)" reference.
        assertTrue(copied.startsWith("Allah says:\n\n" + app.arabicTextPrimary.getText(2, 255).substring(0, 20)));
        assertTrue(copied.contains("\nAllahu la ilaha illa huwa alhayyu"));
        assertTrue(copied.contains("\n\"Allah, tidak ada tuhan selain Dia."));
        assertTrue(copied.contains("\n(QS. Al-Baqarah:255)\n"));
        assertEquals("QS. Al-Baqarah:255 copied", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // Share option 1 sends plain text; the started activity is a chooser, so the real
        // ACTION_SEND intent is read from its EXTRA_INTENT.
        actionSheet(a, 255).findViewById(R.id.actShare).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        Intent sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(copied, sent.getStringExtra(Intent.EXTRA_TEXT));

        // The translation dialog shows Indonesian and English pages side by side in a pager.
        actionSheet(a, 255).findViewById(R.id.actTafsir).performClick();
        Dialog tr = ShadowDialog.getLatestDialog();
        assertTrue(texts(tr).containsAll(Arrays.asList("Indonesian", "English")));
        // From 2:255, 31 clicks reach 2:286, the last aya of Al-Baqarah, and the 32nd crosses into
        // 3:1.
        for (int k = 0; k < 32; k++) tr.findViewById(R.id.btnNext).performClick();
        settle();
        assertTrue(texts(tr).containsAll(Arrays.asList("Ali-Imran : 1 (Juz 3)", "Alif lām Mīm")));
        ((ViewPager2) tr.findViewById(R.id.translationPager)).setCurrentItem(1, false);
        // Page 1 of the pager holds the English translation of 3:1.
        settle();
        assertTrue(texts(tr).contains("Alif, Lam, Meem"));
        // One step back from 3:1 crosses back to 2:286.
        tr.findViewById(R.id.btnPrev).performClick();
        settle();
        assertTrue(texts(tr).contains("Al-Baqarah : 286 (Juz 3)"));
        tr.dismiss();

        // Share option 0 opens the background grid for image sharing.
        actionSheet(a, 255).findViewById(R.id.actShare).performClick();
        pick(ShadowDialog.getLatestDialog(), 0);
        ActivityImageShareGrid grid = Robolectric.buildActivity(ActivityImageShareGrid.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        GridView gv = grid.findViewById(R.id.gridImageShare);
        // The grid offers 38 backgrounds; picking index 3 passes that image's resource id to the
        // detail screen.
        assertEquals(38, gv.getAdapter().getCount());
        gv.performItemClick(gv.getAdapter().getView(3, null, gv), 3, 3);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals((int) grid.imageResIds[3], open.getIntExtra("imgResID", 0));
        ActivityImageShareDetail d = Robolectric.buildActivity(ActivityImageShareDetail.class, open).setup().visible().get();
        assertEquals("(QS. Al-Baqarah:255)", d.qsText.getText().toString());
        assertTrue(d.translationText.getText().toString().startsWith("Allah, tidak ada tuhan"));
        assertEquals(d.getColor(R.color.whiteEveryWhere), d.arabicText.getCurrentTextColor());
        // The plus button grows the text size by one from its current value.
        int size = d.textSize;
        click(d, R.id.btnPlus);
        assertEquals(size + 1, d.textSize);
        d.translationCheckBox.performClick();
        assertEquals(View.GONE, d.translationText.getVisibility());
        // Tajweed starts on here and the checkbox turns it off.
        assertTrue(d.showTajweed);
        d.tajweedCheckBox.performClick();
        assertFalse(d.showTajweed);
        click(d, R.id.fabShare);
        // The image is shared through a chooser whose inner intent sends a PNG through the file
        // provider's share/verse.png path, and that file in the cache directory must be non-empty.
        Intent image = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());
        assertEquals("content://com.prirovio.alquran.id.fileprovider/share/verse.png", image.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(d.getCacheDir(), "share/verse.png").length() > 0);
    }

    static void placeAudio(App app, int sura) throws Exception {
        // Sura audio lives in a zero-padded three-digit folder under the qari path, for example
        // "001" for sura 1.
        File dir = new File(App.getQariPath(app), String.format(Locale.ENGLISH, "%03d", sura));
        dir.mkdirs();
        // Each zip entry is written flat into that folder under its own name.
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(AudioMirrorServer.suraZip(sura)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) Files.write(new File(dir, e.getName()).toPath(), z.readAllBytes());
        }
    }

    /** "sura:aya" of the audio position, and the aya rows showing the play icon. */
    static String playing(ActivityQuran a) {
        // Builds "sura:aya" from uwnsl and mskdj, then appends the aya numbers of rows whose play
        // icon is visible, giving for example "1:3 3".
        FragmentQuranList f = a.findViewerFragment();
        StringBuilder icons = new StringBuilder();
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            View icon = f.recyclerView.getChildAt(i).findViewById(R.id.iconPlay);
            if (icon != null && icon.getVisibility() == View.VISIBLE) icons.append(text(f.recyclerView.getChildAt(i), R.id.aya_number));
        }
        return a.murattalPrefs.getInt("uwnsl", 0) + ":" + a.murattalPrefs.getInt("mskdj", 0) + " " + icons;
    }

    String notification() {
        // Reads the text of the playback notification by its id; null means no notification is
        // posted.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(MurattalService.NOTIFICATION_ID);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Opens the repeater dialog and sets its spinners from one-based sura, aya and count values,
     * each minus one for the spinner position.
     */
    Dialog repeater(ActivityQuran a, int s1, int a1, int s2, int a2, int each, int all) {
        click(a, R.id.repeaterButton);
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((Spinner) d.findViewById(R.id.spinner_sura_start)).setSelection(s1 - 1);
        ((Spinner) d.findViewById(R.id.spinner_sura_end)).setSelection(s2 - 1);
        // The sura spinners are set and the looper run before the aya spinners, so that work
        // posted by the sura selections has run before the aya positions are chosen.
        idle(0);
        ((Spinner) d.findViewById(R.id.spinner_aya_start)).setSelection(a1 - 1);
        ((Spinner) d.findViewById(R.id.spinner_aya_end)).setSelection(a2 - 1);
        ((Spinner) d.findViewById(R.id.spinner_repeat_each_aya)).setSelection(each - 1);
        ((Spinner) d.findViewById(R.id.spinner_repeat_all)).setSelection(all - 1);
        idle(0);
        return d;
    }

    @Test
    public void playbackFollowsAyasAndRepeaterPlaysItsRange() throws Exception {
        // Sura 1 audio is placed on disk, so playing needs no download.
        placeAudio(app, 1);
        ActivityQuran a = open(1, 1, 3);
        // Play from the action sheet of aya 3 starts the service and shows that aya's play icon,
        // the player area and a notification naming "Al-Fatihah : 3".
        actionSheet(a, 3).findViewById(R.id.actPlay).performClick();
        idle(0);
        assertEquals("PLAYING", MurattalService.state);
        assertEquals("1:3 3", playing(a));
        assertEquals(View.VISIBLE, a.playerArea.getVisibility());
        assertEquals("Al-Fatihah : 3", notification());
        // 310 ms passes the 300 ms media length, so playback moves to aya 4, and the list scrolls
        // to put it first.
        idle(310);
        assertEquals("1:4 4", playing(a));
        assertEquals("1:4", first(a));
        assertEquals("Al-Fatihah : 4", notification());
        // While paused, a full second of looper time leaves the position at 1:4.
        click(a, R.id.playButton);
        idle(1000);
        assertEquals("PAUSE", MurattalService.state);
        assertEquals("1:4 4", playing(a));
        click(a, R.id.playButton);
        assertEquals("PLAYING", MurattalService.state);
        // Previous goes from 4 to 3; two nexts then reach 5.
        click(a, R.id.prevButton);
        assertEquals("1:3", playing(a).split(" ")[0]);
        click(a, R.id.nextButton);
        click(a, R.id.nextButton);
        idle(0);
        assertEquals("1:5 5", playing(a));

        // Opening the repeater pauses playback. The range 1:5 to 1:4 starts after its end, so it
        // is refused with a toast and the range shown becomes 1:1 to 114:6 while playback resumes.
        Dialog d = repeater(a, 1, 5, 1, 4, 1, 1);
        assertEquals("PAUSE", MurattalService.state);
        confirm(d);
        assertEquals(a.getString(R.string.msg_repeater_start_after_end), ShadowToast.getTextOfLatestToast());
        assertEquals("Repeat from QS. Al-Fatihah:1 to QS. An-Nas:6", a.infoPlayerText.getText().toString());
        assertEquals("PLAYING", MurattalService.state);
        // Range 1:2 to 1:4 with each aya played twice and the whole range once.
        confirm(repeater(a, 1, 2, 1, 4, 2, 1));
        assertEquals("Repeat from QS. Al-Fatihah:2 to QS. Al-Fatihah:4", a.infoPlayerText.getText().toString());
        StringBuilder order = new StringBuilder();
        // Records the aya at each 310 ms step until the service stops; the 20-character cap ends
        // the loop if it never stops.
        while (MurattalService.isRunning && order.length() < 20) {
            order.append(a.murattalPrefs.getInt("mskdj", 0));
            idle(310);
        }
        // Each aya of 2 to 4 plays twice, then the service stops, hiding the player and removing
        // the notification.
        assertEquals("223344", order.toString());
        assertEquals(View.GONE, a.playerArea.getVisibility());
        assertNull(notification());
    }

    static String get(SharedPreferences p, String... keys) {
        StringJoiner out = new StringJoiner(",");
        for (String key : keys) out.add("" + p.getInt(key, 0));
        return out.toString();
    }

    @Test
    public void repeatRulesStepsAndRangeNormalisation() throws Exception {
        // These checks call the service's static rules directly, with the range and counters
        // written into its preferences.
        placeAudio(app, 1);
        ActivityQuran a = open(1, 1, 1);
        // The asserts below show nldsk:bisdd as the range start and klsdf:nsdkj as its end, both
        // 1:6 to 1:7 here. They also show dfjnj as the round limit with idnfl counting rounds,
        // ldifj as the plays per aya with ojddl counting them, and uwnsl:mskdj as the current
        // position.
        SharedPreferences p = MurattalService.prefs(app);
        // rounds: a second round starts the range again, then it stops; 10000 rounds never stop
        p.edit().putInt("nldsk", 1).putInt("bisdd", 6).putInt("klsdf", 1).putInt("nsdkj", 7).putInt("ldifj", 1)
                .putInt("dfjnj", 2).putInt("idnfl", 1).putInt("ojddl", 1).putInt("uwnsl", 1).putInt("mskdj", 7).commit();
        // Finishing aya 7 with round 1 of 2 restarts at the range start, aya 6, and counts round
        // 2.
        MurattalService.onPlaybackCompleted(app);
        assertEquals("6,2", get(p, "mskdj", "idnfl"));
        // Finishing aya 7 again in the last round leaves the position there and stops the service.
        p.edit().putInt("mskdj", 7).commit();
        MurattalService.onPlaybackCompleted(app);
        assertEquals(7, p.getInt("mskdj", 0));
        assertFalse(MurattalService.isRunning);
        // With a limit of 10000 rounds and round 50 in progress, the range restarts at 6 instead
        // of stopping.
        p.edit().putInt("dfjnj", 10000).putInt("idnfl", 50).commit();
        MurattalService.onPlaybackCompleted(app);
        assertEquals(6, p.getInt("mskdj", 0));
        // an aya repeats until it has played ldifj times; a range end in the next sura crosses into it
        p.edit().putInt("ldifj", 3).putInt("ojddl", 2).putInt("mskdj", 7).putInt("klsdf", 2).putInt("nsdkj", 5).commit();
        // With ldifj at 3 and ojddl at 2, aya 7 plays once more and the count becomes 3.
        MurattalService.onPlaybackCompleted(app);
        assertEquals("1,7,3", get(p, "uwnsl", "mskdj", "ojddl"));
        // The third play is done, and the range end is 2:5, so playback crosses from 1:7 to 2:1.
        MurattalService.onPlaybackCompleted(app);
        assertEquals("2,1", get(p, "uwnsl", "mskdj"));
        // previous/next cross sura ends and stop at the first aya of the Quran
        MurattalService.step(app, -1);
        // Stepping back from 2:1 lands on the last aya of sura 1, 1:7.
        assertEquals("1,7", get(p, "uwnsl", "mskdj"));
        p.edit().putInt("mskdj", 1).commit();
        // Stepping back from 1:1 stays at 1:1.
        MurattalService.step(app, -1);
        assertEquals("1,1", get(p, "uwnsl", "mskdj"));
        // an audio position outside the range restarts the range there, ending two suras on
        p.edit().putInt("uwnsl", 5).putInt("mskdj", 10).putInt("idnfl", 3).commit();
        // Position 5:10 lies outside 1:6 to 2:5, so the range becomes 5:10 to 7:206, two suras on,
        // and the round count resets to 1.
        a.normalizeRepeater();
        assertEquals("5,10,7,206,1", get(p, "nldsk", "bisdd", "klsdf", "nsdkj", "idnfl"));
        // From 113:2 the end would pass sura 114, so it stops at 114:6.
        p.edit().putInt("uwnsl", 113).putInt("mskdj", 2).commit();
        a.normalizeRepeater();
        assertEquals("113,2,114,6", get(p, "nldsk", "bisdd", "klsdf", "nsdkj"));
    }

    /** Points the audioMirrors setting at a dead loopback port, then the stand-in twice. */
    void mirrors(boolean up) throws Exception {
        // Gives the active network the internet capability so the reader treats the device as
        // online.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int dead;
        // Binding port 0 and closing the socket yields a free local port with nothing listening,
        // so connections to it fail.
        try (ServerSocket s = new ServerSocket(0)) { dead = s.getLocalPort(); }
        mirror = new AudioMirrorServer(0);
        // When up is false every entry is the dead port, so no mirror answers.
        String live = up ? mirror.baseUrl() : "http://127.0.0.1:" + dead;
        // Three comma-separated mirrors: the dead one first, then the live value twice.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("audioMirrors", "http://127.0.0.1:" + dead + "," + live + "," + live).commit();
    }

    /** Runs the download service for the next download request, as the system would; returns its url. */
    String deliverDownload() {
        // Drains started services until one carries a download item; any other started service met
        // on the way is dropped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (i.hasExtra("key_single_download")) {
                // Runs the request as the system would, with no flags and start id 1.
                download.onStartCommand(i, 0, 1);
                return ((ToDownloadItem) i.getSerializableExtra("key_single_download")).url;
            }
        throw new AssertionError("no download started");
    }

    @Test
    public void downloadsSuraFromMirrorThenPlaysAndAudioManagerDeletesAndDownloads() throws Exception {
        // Here the second mirror answers, so the download URL below is built from serverUrlTwo.
        mirrors(true);
        File sura112 = new File(App.getQariPath(app), "112");
        ActivityQuran a = open(1, 112, 1);
        actionSheet(a, 1).findViewById(R.id.actPlay).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).get(1).contains("Sura Al-Ikhlas is not downloaded yet"));
        confirm(ask);
        waitFor(() -> a.downloadDialog != null);
        // The reader asks before downloading; after confirmation the request names "112.zip" on
        // the chosen mirror.
        assertEquals(App.serverUrlTwo(app) + "112.zip", deliverDownload());
        waitFor(() -> MurattalService.isRunning);
        // The unpacked sura holds four files, one per aya of Al-Ikhlas, and playback starts at
        // 112:1 with the download dialog closed.
        assertEquals(4, sura112.list().length);
        assertEquals("112:1 1", playing(a));
        assertFalse(a.downloadDialog.isShowing());

        click(a, R.id.stopButton);
        // Removing one aya file makes the reader report that aya as damaged on the next play.
        assertTrue(new File(sura112, "112003.mp3").delete());
        a.scrollToAya(112, 3, 0);
        settle();
        actionSheet(a, 3).findViewById(R.id.actPlay).performClick();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).get(1).contains("aya 3 of Sura Al-Ikhlas is damaged"));
        confirm(ask);
        // Confirming the damaged-file dialog deletes the whole sura folder before downloading it
        // again.
        assertFalse(sura112.exists());
        waitFor(() -> a.downloadDialog.isShowing());
        deliverDownload();
        waitFor(() -> MurattalService.isRunning);
        assertEquals(4, sura112.list().length);
        MurattalService.stop(a);

        click(a, R.id.buttonSetting);
        // Settings open from the reader's button, and the audioManager preference starts the audio
        // manager.
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) setting.getSupportFragmentManager().findFragmentById(R.id.content_setting)).findPreference("audioManager").performClick();
        // The audio is placed again before the manager opens, so sura 112 lists as downloaded.
        placeAudio(app, 112);
        ActivityAudioManager m = Robolectric.buildActivity(ActivityAudioManager.class, shadowOf(setting).getNextStartedActivity()).setup().visible().get();
        // The adapter fills asynchronously, so the test waits for all 114 suras.
        waitFor(() -> m.adapter.getCount() == 114);
        ListView list = m.findViewById(R.id.listAudio);
        assertEquals("112. Al-Ikhlas - downloaded", ((TextView) m.adapter.getView(111, null, list)).getText().toString());
        // Adapter position 111 is sura 112; the id passed is the sura number.
        list.performItemClick(null, 111, 112);
        click(m, R.id.buttonDelete);
        confirm(ShadowDialog.getLatestDialog());
        // Deletion clears the downloaded flag and removes the folder, then the list is reloaded.
        waitFor(() -> !m.adapter.downloaded[111] && m.adapter.getCount() == 114);
        assertFalse(sura112.exists());
        list.performItemClick(null, 112, 113);
        click(m, R.id.buttonDownload);
        waitFor(() -> m.progressDialog != null);
        // Downloading sura 113 requests "113.zip" and leaves five files, one per aya of Al-Falaq.
        assertTrue(deliverDownload().endsWith("/113.zip"));
        waitFor(() -> m.adapter.downloaded[112]);
        assertEquals(5, new File(App.getQariPath(app), "113").list().length);
    }

    @Test
    public void downloadRefusedOfflineAndFailsWhenNoMirrorAnswers() throws Exception {
        // No mirrors() call is made yet, so the network lacks the internet capability.
        ActivityQuran a = open(1, 112, 1);
        actionSheet(a, 1).findViewById(R.id.actPlay).performClick();
        confirm(ShadowDialog.getLatestDialog());
        // Without the internet capability the download is refused with the not-online toast.
        assertEquals(a.getString(R.string.msg_not_online), ShadowToast.getTextOfLatestToast());
        mirrors(false);
        actionSheet(a, 1).findViewById(R.id.actPlay).performClick();
        confirm(ShadowDialog.getLatestDialog());
        waitFor(() -> a.downloadDialog != null);
        // no mirror answered: the reader falls back to mirror one, whose download fails
        assertEquals(App.serverUrlOne(app) + "112.zip", deliverDownload());
        // The failed download returns the service status to 0 and closes the dialog, with a toast
        // naming the sura.
        waitFor(() -> SingleDownloadService.status == 0 && !a.downloadDialog.isShowing());
        assertEquals(a.getString(R.string.msg_download_failed, "Al-Ikhlas"), ShadowToast.getTextOfLatestToast());
        assertFalse(MurattalService.isRunning);
        // A failed download leaves no sura folder and starts no playback.
        assertFalse(new File(App.getQariPath(app), "112").exists());
    }
}
