/*
 * Robolectric tests that drive the Quran reader, its bundled data and the tajweed colouring. The
 * first run unpacks the databases and every text source is checked. MetaData's page, juz and sura
 * boundaries are checked by arithmetic, and the mushaf pages are rendered, turned, jumped to and
 * tapped. The helpers all work through the `app` field, which setUp fills before each test.
 * openReader must run first: it extracts the data, commits the reading mode and then builds
 * ActivityQuran. The page helpers then read the child views of the FragmentQuranMushaf currently
 * shown. Background work reaches the paused main looper only when idle or idleFor drains it, so
 * each step is followed by one of them.
 */
package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.rule.IdghamWithGhunnaRule;
import com.prirovio.alquran.tajweed.rule.IdghamWithoutGhunnaRule;
import com.prirovio.alquran.tajweed.rule.IqlabRule;
import com.prirovio.alquran.tajweed.rule.QalqalahRule;
import com.prirovio.alquran.tajweed.rule.TajweedRule;
import com.prirovio.alquran.utils.GzipBaseData;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.QuranRunnable;

/** Quran data, the mushaf (page) reader and tajweed colouring with its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MushafTest {
    /**
     * The Robolectric application cast to App, so tests can reach the text sources, metaData and
     * config directly; it is reassigned before every test.
     */
    App app;

    @Before
    public void setUp() {
        // The cast holds only because the application Robolectric builds is App; any other class
        // would fail every test here with a ClassCastException.
        app = (App) RuntimeEnvironment.getApplication();
        // the reader binds the download service; Robolectric hands over the binder the service gives
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SingleDownloadService.class),
                Robolectric.setupService(SingleDownloadService.class).onBind(null));
    }

    /**
     * Each round sleeps 20 ms so work on other threads can post its results, then runs everything
     * queued on the paused main looper. For example, idle(25) gives background loading about half
     * a second of wall time.
     */
    static void idle(int times) throws Exception {
        for (int k = 0; k < times; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    }

    /**
     * The reading mode is committed synchronously before the activity is built, so the reader sees
     * it when it is created. PAGING, SURA and AYA pick the unit type and the aya to open at. The
     * tests pair mode 1 with paging 3 and expect 2:6 to land on page 3.
     */
    ActivityQuran openReader(int readingMode, int paging, int sura, int aya) throws Exception {
        // Extraction must succeed, or every later lookup would read missing databases; the assert
        // stops the test here instead.
        assertTrue(GzipBaseData.extractData(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("readingMode", readingMode).commit();
        Intent i = new Intent(app, ActivityQuran.class).putExtra("PAGING", paging).putExtra("SURA", sura).putExtra("AYA", aya);
        // visible() attaches the window so the views get measured and laid out, which tap() needs
        // for its Layout lookups.
        ActivityQuran a = Robolectric.buildActivity(ActivityQuran.class, i).setup().visible().get();
        idle(25);
        return a;
    }

    /**
     * Fails the test at once, instead of returning null, when the current pager item is not a
     * mushaf page.
     */
    static FragmentQuranMushaf shownPage(ActivityQuran a) {
        FragmentQuranMushaf f = a.findMushafFragment();
        assertNotNull(f);
        return f;
    }

    /**
     * A child counts as an aya block only if a span over its first character is an
     * AyaClickableSpan. Sura headers and the other plain lines carry none and are skipped.
     */
    static List<TextView> ayaViews(FragmentQuranMushaf f) {
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < f.contentLayout.getChildCount(); i++) {
            View v = f.contentLayout.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && ((Spanned) ((TextView) v).getText()).getSpans(0, 1, FragmentQuranMushaf.AyaClickableSpan.class).length > 0)
                out.add((TextView) v);
        }
        return out;
    }

    /**
     * Turns the page into a list of strings so a whole layout can be compared at once. A view
     * containing suraType becomes "type/count", as in "Makkiyah/7 Aya". An aya block becomes
     * "ayas", any other TextView gives its text, and anything else is dropped. The header check
     * must come first because a header is a container holding TextViews.
     */
    static List<String> childTexts(FragmentQuranMushaf f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.contentLayout.getChildCount(); i++) {
            View v = f.contentLayout.getChildAt(i);
            if (v.findViewById(R.id.suraType) != null)
                out.add(((TextView) v.findViewById(R.id.suraType)).getText() + "/" + ((TextView) v.findViewById(R.id.suraAyaCount)).getText());
            else if (v instanceof TextView && ayaViews(f).contains(v)) out.add("ayas");
            else if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The texts coloured with the given colour resource on the page shown. */
    List<String> coloured(ActivityQuran a, int colorRes) {
        // The colour resource is resolved to its ARGB int once, so it can be compared directly
        // with each span's colour. Duplicate substrings are kept, and callers therefore use
        // contains rather than equality.
        int color = ContextCompat.getColor(app, colorRes);
        List<String> out = new ArrayList<>();
        for (TextView tv : ayaViews(shownPage(a))) {
            Spanned s = (Spanned) tv.getText();
            for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class))
                if (span.getForegroundColor() == color) out.add(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
        }
        return out;
    }

    /**
     * Opens the go-to dialog from the toolbar and picks the third tab, the one that takes a page
     * number. It then types the page and confirms. The idle(2) lets the dialog show so
     * getLatestDialog returns it, and idle(25) lets the pager rebuild around the new page.
     */
    void goToPage(ActivityQuran a, int page) throws Exception {
        a.findViewById(R.id.buttonGoToSura).performClick();
        idle(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TabLayout) dialog.findViewById(R.id.tab_goto)).getTabAt(2).select();
        ((TextView) dialog.findViewById(R.id.edit_halaman)).setText("" + page);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(25);
    }

    @Test
    public void firstRunExtractsTheDatabasesAndTheTextSourcesAnswer() throws Exception {
        // The marker must be absent here and present after openReader, which shows that the first
        // extraction is what writes it.
        File marker = new File(App.getDataPath(app), "versi198.txt");
        assertFalse(marker.exists());
        ActivityQuran a = openReader(1, 3, 1, 1);
        assertTrue(marker.exists());
        // Each bundled database must exist with a non-zero length after extraction; a missing file
        // has length 0 and fails with its name.
        for (String db : new String[]{"al-quran-indopak.db", "al-quran-utsmani.db", "translation-one.db", "translation-two.db", "latin.db", "wbw.db"})
            assertTrue(db, new File(App.getDatabaseDir(app), db).length() > 0);
        // the reader's own start opened every source (QuranRunnable 0); a page made before that
        // gets its text when they open
        app.arabicTextPrimary.database.close();
        // Clearing the reference after closing makes the primary source look unopened, so
        // renderContent below finds no Arabic text to lay out.
        app.arabicTextPrimary.database = null;
        FragmentQuranMushaf page = shownPage(a);
        page.renderContent();
        assertTrue(ayaViews(page).isEmpty());
        // run() executes on the test thread. The idle that follows lets the refresh it posts
        // rebuild the page that is already shown.
        new QuranRunnable(a, 0).run();
        idle(2);
        // Page 1 holds only Al-Fatihah, so one aya block appears once the text is available.
        assertEquals(1, ayaViews(page).size());
        assertTrue(app.arabicTextPrimary.getText(1, 1).startsWith("\u0628\u0650\u0633\u06e1\u0645\u0650 "));
        assertTrue(app.arabicTextSecondary.getText(2, 255).startsWith("\u0671\u0644\u0644\u0651\u064e\u0647\u064f "));
        assertEquals("مِنَ ٱلۡجِنَّةِ وَٱلنَّاسِ", app.arabicTextSecondary.getText(114, 6));
        assertEquals("Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", app.translationPrimary.getText(1, 1));
        assertTrue(app.translationSecondary.getText(2, 255).startsWith("Allah - there is no deity except Him"));
        assertEquals("From among the jinn and mankind", app.translationSecondary.getText(114, 6));
        assertTrue(app.latinPrimary.getText(2, 255).startsWith("Allahu la ilaha illa huwa"));
        // Sura 115 lies past the last sura and yields an empty string, not an exception.
        assertEquals("", app.translationPrimary.getText(115, 1));
        // try-with-resources closes the cursor even if an assert fails. Ordering by word makes the
        // last row the final word of 1:1, out of 4.
        try (android.database.Cursor c = app.quranWord.database.rawQuery("select ar, tr from quran where sura=? and aya=? order by word", new String[]{"1", "1"})) {
            assertEquals(4, c.getCount());
            c.moveToLast();
            assertEquals("ٱلرَّحِيمِ", c.getString(0));
        }
    }

    /**
     * Formats a mark as "sura:aya" so a list of marks can be compared with one list of strings.
     */
    static String at(MetaData.Mark m) {
        return m.sura + ":" + m.aya;
    }

    @Test
    public void metaDataTablesAndBoundaries() {
        MetaData m = app.metaData;
        assertEquals(List.of(114, 30, 604), List.of(m.countOf(1), m.countOf(2), m.countOf(3)));
        int total = 0;
        for (MetaData.Sura s : m.suras) total += s.ayas;
        // The ayas of all 114 suras must sum to 6236, so a wrong count in any one sura shows up
        // here.
        assertEquals(6236, total);
        assertEquals(List.of(1, 0), List.of(m.suraInfo(2).type, m.suraInfo(96).type));
        // a unit starts at its first aya and the aya before belongs to the unit before
        assertEquals(List.of(2, 1, 42, 50, 49, 604, 30, 7), List.of(m.positionOf(2, 2, 142), m.positionOf(2, 2, 141), m.positionOf(3, 2, 255),
                m.positionOf(3, 3, 1), m.positionOf(3, 2, 286), m.positionOf(3, 114, 6), m.positionOf(2, 114, 6), m.positionOf(1, 7, 206)));
        // a unit ends before the next start, across a sura boundary, or at the last aya
        assertEquals(List.of("2:286", "1:7", "2:141", "114:6", "9:129", "112:1", "78:1"), List.of(at(m.getEndMark(3, 49)), at(m.getEndMark(3, 1)),
                at(m.getEndMark(2, 1)), at(m.getEndMark(3, 604)), at(m.getEndMark(1, 9)), at(m.startMarkOf(3, 604)), at(m.startMarkOf(2, 30))));
        // The title joins "QS. ", the sura name and the aya number.
        assertEquals("QS. Al-Baqarah:255", m.getMarkTitle(app, new MetaData.Mark(2, 255)));
    }

    @Test
    public void mushafModeShowsPagesTurnsGoesToPageAndSelectsTappedAya() throws Exception {
        // Starts in the list reader (mode 0), paged by sura, so the toggle below has a mode to
        // switch from.
        ActivityQuran a = openReader(0, 1, 1, 1);
        // the toolbar toggle switches the list reader to the mushaf
        a.findViewById(R.id.buttonToggleMushaf).performClick();
        idle(25);
        // The toggle must also write the new mode into the shared config, not just swap the
        // fragment.
        assertEquals(1, app.config.readingMode);
        TextView title = a.findViewById(R.id.titleBar);
        assertEquals("Page 1", title.getText().toString());
        FragmentQuranMushaf page = shownPage(a);
        // Al-Fatihah: its header, no separate bismillah, its seven ayas centred
        assertEquals(List.of("Makkiyah/7 Aya", "ayas"), childTexts(page));
        // All seven ayas of Al-Fatihah share one TextView, with one clickable span per aya.
        TextView ayas = ayaViews(page).get(0);
        assertEquals(7, ((Spanned) ayas.getText()).getSpans(0, ayas.length(), FragmentQuranMushaf.AyaClickableSpan.class).length);
        // Gravity.CENTER sets both the vertical and the horizontal centre bits, so masking and
        // comparing requires both to be set.
        assertEquals(Gravity.CENTER, ayas.getGravity() & Gravity.CENTER);

        // swiping left turns to the next page (the pager runs right to left)
        a.viewPager.setCurrentItem(a.viewPager.getCurrentItem() - 1);
        idle(10);
        assertEquals("Page 2", title.getText().toString());
        assertEquals(2, shownPage(a).page);

        goToPage(a, 604);
        assertEquals("Page 604", title.getText().toString());
        page = shownPage(a);
        // Page 604 holds three suras. Each one contributes a header, a separate line whose text is
        // "5", and its own aya block.
        assertEquals(List.of("Makkiyah/4 Aya", "5", "ayas", "Makkiyah/5 Aya", "5", "ayas", "Makkiyah/6 Aya", "5", "ayas"), childTexts(page));
        // The last block is justified word by word, unlike the centred block on page 1.
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, ayaViews(page).get(2).getJustificationMode());

        goToPage(a, 50);
        assertEquals("Page 50", title.getText().toString());
        page = shownPage(a);
        // MetaData puts 3:1 on page 50, so that page opens with the header of sura 3 and its 200
        // ayas.
        assertEquals("Madaniyah/200 Aya", childTexts(page).get(0));

        // after the go-to blink, a tap on the text selects the aya under the finger and opens its sheet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView tv = ayaViews(page).get(0);
        Spanned text = (Spanned) tv.getText();
        // Index 1 is asserted to be aya 2; the test relies on getSpans returning the spans in text
        // order.
        FragmentQuranMushaf.AyaClickableSpan second = text.getSpans(0, text.length(), FragmentQuranMushaf.AyaClickableSpan.class)[1];
        assertEquals(2, second.aya);
        tap(tv, second);
        // Exactly one background span must exist, starting where the tapped aya starts.
        BackgroundColorSpan[] marked = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, marked.length);
        assertEquals(second.start, text.getSpanStart(marked[0]));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(((TextView) sheet.findViewById(R.id.actTitle)).getText().toString().contains("Ali-Imran : 2"));
        // closing the sheet clears the mark a second later
        sheet.dismiss();
        idle(1);
        // The mark is cleared by a delayed task, so one second of looper time must pass before it
        // is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);

        // while aya 2 plays, a tap marks aya 3, and closing its sheet marks the playing aya again
        ReaderTest.placeAudio(app, 3);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Every audio source reports 60 s and prepares at once, so playback is still running when
        // the marks are checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The sheet still belongs to aya 2, so play starts aya 2.
        sheet.show();
        sheet.findViewById(R.id.actPlay).performClick();
        idle(5);
        assertTrue(MurattalService.isRunning);
        // The view and its text are fetched again because the page shown during playback may carry
        // a different Spanned from the one held before.
        tv = ayaViews(page).get(0);
        text = (Spanned) tv.getText();
        tap(tv, text.getSpans(0, text.length(), FragmentQuranMushaf.AyaClickableSpan.class)[2]);
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        marked = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // The service is stopped before the asserts, so a failure does not leave its static
        // running flag set for later tests.
        MurattalService.stop(app);
        assertEquals(1, marked.length);
        // second.start still matches because the rebuilt text keeps the same aya offsets.
        assertEquals(second.start, text.getSpanStart(marked[0]));
    }

    /**
     * Aims at the middle character of the span: for a span 10..20 that is offset 15. x is that
     * character's horizontal position, and y is 2 px below the top of its line; both are shifted
     * by the padding into view coordinates. DOWN and UP at the same point 50 ms apart read as a
     * tap, not a drag or long press. The idle then runs the click handling it posts.
     */
    static void tap(TextView tv, FragmentQuranMushaf.AyaClickableSpan span) {
        Layout layout = tv.getLayout();
        int mid = (span.start + span.end) / 2;
        float x = layout.getPrimaryHorizontal(mid) + tv.getTotalPaddingLeft();
        float y = layout.getLineTop(layout.getLineForOffset(mid)) + tv.getTotalPaddingTop() + 2;
        long t = SystemClock.uptimeMillis();
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the "tajweed" entry is clicked, the same container holds FragmentSettingTajweed. The
     * cast fails the test if the click opened anything else.
     */
    FragmentSettingTajweed openTajweedSettings() throws Exception {
        ActivitySetting s = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        idle(5);
        ((PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(R.id.content_setting)).findPreference("tajweed").performClick();
        idle(5);
        return (FragmentSettingTajweed) s.getSupportFragmentManager().findFragmentById(R.id.content_setting);
    }

    @Test
    public void tajweedColoursTheRuleLettersAndTheSettingsSwitchTurnsARuleOff() throws Exception {
        ActivityQuran a = openReader(1, 3, 2, 6);
        // MetaData places 2:6 on page 3, and the reader must open there.
        assertEquals(3, shownPage(a).page);
        // 2:6 anżartahum: ikhfa of the nun before dhal; 2:7 abṣārihim: qalqalah on the ba with sukun;
        // 2:10 alīmum bimā: iqlab; fī qulūbihim maraḍ: idgham mimi; 2:8 hum bimu'minīn: ikhfa syafawi
        assertTrue(coloured(a, R.color.tajwidIkhfa).contains("\u0646\u0630\u064e"));
        assertTrue(coloured(a, R.color.tajwidQalqalah).contains("\u0628\u06e1"));
        assertTrue(coloured(a, R.color.tajwidIqlab).contains("\u0645\u064f\u06e2 \u0628\u0650"));
        assertTrue(coloured(a, R.color.tajwidIdghamMimi).contains("\u0645 \u0645\u0651\u064e"));
        assertTrue(coloured(a, R.color.tajwidIkhfaSyafawi).contains("\u0645 \u0628\u0650"));
        assertTrue(coloured(a, R.color.tajwidGhunna).contains("\u0646\u0651\u064e"));

        // settings > tajweed: the examples show the rule colours; the iqlab switch is turned off
        FragmentSettingTajweed tajweed = openTajweedSettings();
        View root = tajweed.requireView();
        // light theme: dark body text in the rule descriptions
        assertTrue(shadowOf((WebView) root.findViewById(R.id.infoIqlab)).getLastLoadDataWithBaseURL().data.contains("color:#595959}"));
        Spanned example = (Spanned) ((TextView) root.findViewById(R.id.exampleIqlab)).getText();
        assertEquals(ContextCompat.getColor(app, R.color.tajwidIqlab), example.getSpans(0, example.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // each rule's play button plays that rule's sample
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        int[] buttons = {R.id.playGhunna, R.id.playIdghamWithGhunna, R.id.playIdghamWithoutGhunna, R.id.playIdghamMimi, R.id.playIqlab, R.id.playIkhfa, R.id.playIkhfaSyafawi, R.id.playQalqalah};
        int[] sounds = {R.raw.tjw_ghunna, R.raw.tjw_idgham_bighunna, R.raw.tjw_idgham_billaghunna, R.raw.tjw_idgham_mimi, R.raw.tjw_iqlab, R.raw.tjw_ikhfa, R.raw.tjw_ikhfa_syafawi, R.raw.tjw_qalqalah};
        // The fragment keeps one player, and each click replaces the previous sample; the source
        // resource id shows which sample was loaded.
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            assertTrue(tajweed.player.isPlaying());
            assertEquals(sounds[i], shadowOf(tajweed.player).getSourceResId());
        }
        SwitchMaterial iqlab = root.findViewById(R.id.switchIqlab);
        assertTrue(iqlab.isChecked());
        iqlab.performClick();
        // The default of true means this passes only if false was actually written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("tjwIqlab", true));

        // back in the reader: no iqlab colour, the other rules stay
        ActivityQuran again = openReader(1, 3, 2, 6);
        assertTrue(coloured(again, R.color.tajwidIqlab).isEmpty());
        assertTrue(coloured(again, R.color.tajwidIkhfa).contains("\u0646\u0630\u064e"));
        // the screen reopened shows the switch as it was left
        assertFalse(((SwitchMaterial) openTajweedSettings().requireView().findViewById(R.id.switchIqlab)).isChecked());
    }

    /**
     * Turns each result's start..end range into the text it covers; an empty list means the rule
     * found nothing.
     */
    static List<String> matches(TajweedRule rule, String text) {
        List<String> out = new ArrayList<>();
        for (TajweedResult r : rule.findMatches(text)) out.add(text.substring(r.start, r.end));
        return out;
    }

    @Test
    public void tajweedRuleBranches() {
        // iqlab written as a vowel, small mim and silent alif (4:58 samī'am baṣīrā) reaches the ba
        assertEquals(List.of("\u0639\u064e\u06e2\u0627 \u0628\u064e"), matches(new IqlabRule(), "كَانَ سَمِيعَۢا بَصِيرٗا"));
        // a tanwin's silent alif is passed over to the merging letter (2:22 rizqal lakum)
        assertEquals(List.of("\u0642\u0657\u0627 \u0644\u0651\u064e"), matches(new IdghamWithoutGhunnaRule(), "رِزۡقٗا لَّكُمۡۖ"));
        // a pause mark between tanwin and the next letter: no merging (2:7 ghishāwah, walahum)
        assertEquals(List.of(), matches(new IdghamWithGhunnaRule(), "عَلَىٰٓ أَبۡصَٰرِهِمۡ غِشَٰوَةٞۖ وَلَهُمۡ"));
        // qalqalah: a dal merging into a doubled ta has none (2:256 qat tabayyana); one match per
        // letter with sukun, and one at the end of the text (112:3, 112:1)
        assertEquals(List.of(), matches(new QalqalahRule(), "فِي ٱلدِّينِۖ قَد تَّبَيَّنَ ٱلرُّشۡدُ مِنَ ٱلۡغَيِّۚ"));
        assertEquals(List.of("\u062f\u06e1", "\u062f\u06e1"), matches(new QalqalahRule(), "لَمۡ يَلِدۡ وَلَمۡ يُولَدۡ"));
        // A final letter with a vowel still counts at the very end of the text.
        assertEquals(List.of("\u062f\u064c"), matches(new QalqalahRule(), "قُلۡ هُوَ ٱللَّهُ أَحَدٌ"));
        // a short aya is scanned too (89:1 wal-fajr)
        assertEquals(List.of("\u062c\u06e1"), matches(new QalqalahRule(), "وَٱلۡفَجۡرِ"));
    }
}
