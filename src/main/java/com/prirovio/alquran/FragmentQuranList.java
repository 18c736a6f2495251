/*
 * Shows a range of Quran suras and ayas as a vertical RecyclerView list: a header row for each
 * sura the range enters at aya 1, then one row per aya. onCreateView turns the SURA, AYA and
 * PAGING arguments into startMark and endMark through app.metaData. QuranAdapter maps each adapter
 * position to a sura and aya inside that range by walking sura aya counts, and getPosition does
 * the reverse. Each aya row shows Arabic text (with optional tajweed spans), transliteration,
 * translation, word-by-word rows from a SQLite table and a playback icon, all chosen by
 * app.config. A scroll listener keeps the title bar, the pinned flatAngka view and an optional
 * auto-scroll in step with the list, and onStop and onStart pause and resume that auto-scroll.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovio.alquran.arabic.TextViewArabic;
import com.prirovio.alquran.arabic.TextViewArabicWord;
import com.prirovio.alquran.customviews.MyLinearLayoutManager;
import com.prirovio.alquran.customviews.MyRecyclerView;
import com.prirovio.alquran.customviews.MyWord;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.data.QuranWord;
import com.prirovio.alquran.helpers.FontHelper;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.tajweed.MyTajweed;
import com.prirovio.alquran.utils.FontCustomCache;
import com.prirovio.alquran.utils.ReaderFix;

import java.util.Objects;

/**
 * Call order matters here. onAttach sets activity, app, compactScreen and sizeOffset. onCreateView
 * then builds prefs, the layout manager, the mark range and the adapter. Most other methods assume
 * both have already run.
 */
public class FragmentQuranList extends Fragment {
    /**
     * Stays null until onCreateView runs, so several methods test it to tell whether the list
     * exists yet.
     */
    public QuranAdapter quranAdapter;
    public App app;
    /**
     * Passed to metaData.positionOf, startMarkOf and getEndMark to pick the range shown.
     * updateTitle also uses it to choose between three title layouts: mode 2, mode 3 and anything
     * else.
     */
    public int pagingMode;
    /**
     * Inclusive bounds of the rows shown. When startMark.aya is 1 the first row is that sura's
     * header; otherwise the list opens directly on startMark's aya.
     */
    public MetaData.Mark startMark, endMark;
    /**
     * Opened from the "murattal_audio_by_dev" file. It supplies the sura and aya used for the
     * playback icon and the auto-scroll speed.
     */
    public SharedPreferences prefs;
    public MyRecyclerView recyclerView;
    public MyLinearLayoutManager layoutManager;
    public ActivityQuran activity;
    public AppCompatTextView titleView;
    /**
     * Added to every text size in the rows: 2 on normal screens, 4 on large, 5 on extra-large and
     * -4 on compact screens, as set in onAttach.
     */
    public int sizeOffset;
    /**
     * The aya the list opens on. onResume scrolls back to it unless it is 1:1.
     */
    public int initialSura = 1, initialAya = 1;
    /**
     * autoScrolling marks an auto-scroll in progress. autoScrollPaused keeps that state but stops
     * the motion, which lets onStop and onStart hand it over across the lifecycle.
     */
    public boolean autoScrolling = false, autoScrollPaused = false;
    /**
     * Set in onAttach for small screens, or normal screens 320 dp wide or less. When set,
     * sizeOffset becomes -4.
     */
    public Boolean compactScreen = false;
    /**
     * When false, translation text uses the textTranslation color even when transliteration is
     * hidden.
     */
    public boolean latinColor = true;

    // Adapter position of an aya; aya 1 maps to the header row of its sura.
    public final int getPosition(int sura, int aya) {
        int result = 0;
        // A range starting at aya 1 includes its header row, so nothing is skipped (offset 0). A
        // range starting at aya 10 omits ayas 1-9 and the header, so 10 is subtracted for that
        // first sura only.
        int startAya = startMark.aya == 1 ? 0 : startMark.aya;
        for (int i = startMark.sura; i < sura; i++) {
            // Each sura before the target adds its ayas plus one header row, less the first sura's
            // skipped offset. The offset is then reset so later suras count in full. Example: with
            // startMark 5:1 and a 20-aya sura 5, sura 6's header sits at 21.
            result = result + app.metaData.suraInfo(i).ayas + 1 - startAya;
            startAya = 0;
        }
        // Aya k sits k - startAya rows after its sura's header, and aya 1 subtracts one more so it
        // lands on the header row itself. Example: with start 5:1, target 5:3 gives 3 (rows are
        // header, aya 1, aya 2, aya 3) and target 5:1 gives 0. With start 5:10, target 5:12 gives
        // 2.
        result = result + (aya - startAya) - (aya == 1 ? 1 : 0);
        return result;
    }

    /**
     * Returns the sura and aya of the topmost visible row, turning a header row (aya 0) into aya 1
     * of its sura. Any exception while reading the position or the item falls back to 1:1.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final MetaData.Mark getFirstVisibleMark() {
        int startPos;
        MetaData.Mark sa = new MetaData.Mark();
        try {
            startPos = layoutManager.findFirstVisibleItemPosition();
            if (quranAdapter != null) {
                quranAdapter.notifyDataSetChanged();
                sa = (MetaData.Mark) quranAdapter.getItem(startPos);
            }
            if (sa.aya == 0) sa.aya = 1;
        } catch (Exception e) {
            sa.sura = 1;
            sa.aya = 1;
        }
        return sa;
    }

    /**
     * Re-binds every row so changed settings show up. Binding resets each flatAngka translation to
     * 0, so the sticky header offset is applied again in a post that runs after the list has laid
     * out the new rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        if (quranAdapter != null) {
            try {
                quranAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {}
            if (recyclerView != null) {
                recyclerView.post(() -> {
                    try {
                        FragmentQuranList.this.updateStickyHeader();
                    } catch (Exception ignored) {}
                });
            }
        }
    }

    /**
     * Starts auto-scroll by smooth-scrolling toward the item count, which is one past the last
     * position. If the list is already at its bottom, it only asks the activity to refresh its
     * auto-scroll area and leaves both flags as they were. Any exception clears both flags.
     */
    public final void scrollToEnd() {
        // Without an adapter no list has been built, so auto-scroll is switched off instead of
        // started.
        if (quranAdapter == null) {
            autoScrolling = false;
            autoScrollPaused = false;
            return;
        }
        try {
            if (!recyclerView.canScrollVertically(1)) {
                activity.updateAutoScrollArea();
                return;
            }
            recyclerView.smoothScrollToPosition(
                    java.util.Objects.requireNonNull(recyclerView.getAdapter()).getItemCount());
            autoScrolling = true;
            autoScrollPaused = false;
        } catch (Exception e) {
            autoScrolling = false;
            autoScrollPaused = false;
        }
    }

    /**
     * Halts any running scroll and clears both flags, even when no adapter exists. autoScrollTick
     * and onScrolled call this when auto-scroll has ended.
     */
    public final void stopAutoScroll() {
        if (quranAdapter != null) {
            try {
                recyclerView.stopScroll();
            } catch (Exception ignored) {}
        }
        autoScrolling = false;
        autoScrollPaused = false;
    }

    /**
     * Keeps the flatAngka block of the topmost row pinned to the top edge while that row scrolls
     * off. It is called from onScrolled, refreshList and onResume.
     */
    public final void updateStickyHeader() {
        if (recyclerView == null) return;
        View firstChild = recyclerView.getChildAt(0);
        if (firstChild == null) return;
        LinearLayout flatAngka = firstChild.findViewById(R.id.flatAngka);
        if (flatAngka == null) return;
        int top = firstChild.getTop();
        int itemH = firstChild.getHeight();
        int hh = flatAngka.getHeight();
        // A negative top means the first row is partly scrolled off. If the block fits in the
        // visible part (top + itemH), it is shifted down by -top to stay at the top; otherwise it
        // is pinned to the row's bottom. Example: itemH 200 and hh 40 give a shift of 50 at top
        // -50, and 160 at top -180, where only 20 px remain.
        float shift = top < 0 ? (hh < top + itemH ? -top : itemH - hh) : 0f;
        flatAngka.setTranslationY(shift);
        // Every other row gets its shift cleared, because a row that was first a moment ago may
        // still carry an offset.
        for (int i = 1; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) continue;
            LinearLayout fa = child.findViewById(R.id.flatAngka);
            if (fa != null) fa.setTranslationY(0f);
        }
    }

    /**
     * Writes the title bar and subtitle for the row at firstVisiblePosition. It is called on every
     * scroll event.
     */
    public final void updateTitle(int firstVisiblePosition) {
        MetaData.Mark sa = (MetaData.Mark) quranAdapter.getItem(firstVisiblePosition);
        MetaData.Sura currentSura = app.metaData.suraInfo(sa.sura);
        // A header row has aya 0, so aya 1 of the same sura is used for the juz and page lookups.
        int currentAya = Math.max(1, sa.aya);
        // positionOf with modes 2 and 3 gives the juz and halaman numbers shown in the title.
        int juz = app.metaData.positionOf(2, sa.sura, currentAya);
        int halaman = app.metaData.positionOf(3, sa.sura, currentAya);

        try {
            // The title view belongs to the activity. If it cannot be found, the method returns
            // and leaves the title unchanged.
            if (titleView == null)
                titleView = activity.findViewById(R.id.titleBar);
            if (titleView == null) return;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } catch (Exception ignored) { return; }

        try {
            // Mode 2 titles the page and puts the sura name in the subtitle. Mode 3 puts page and
            // juz in the title with no subtitle. Any other mode titles the page and puts the juz
            // in the subtitle.
            if (pagingMode == 2) {
                titleView.setText(getString(R.string.tab_page) + " " + halaman);
                activity.showSubtitle(getString(R.string.tab_sura) + " " +
                        App.getSuraName(activity, currentSura.index));
            } else if (pagingMode == 3) {
                titleView.setText(getString(R.string.tab_page) + " " + halaman + ", " +
                        getString(R.string.tab_juz) + " " + juz);
                activity.hideSubtitle();
            } else {
                titleView.setText(getString(R.string.tab_page) + " " + halaman);
                activity.showSubtitle(getString(R.string.tab_juz) + " " + juz);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Stores no list. Rows are computed from startMark and endMark on each call, so getItem walks
     * every sura between startMark and the requested position.
     */
    public class QuranAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Each sura starts with a header row, represented by aya 0.
        public Object getItem(int pos) {
            // Offset of the first sura's skipped ayas, using the same rule as getPosition: 0 when
            // the range opens on the header.
            int i = startMark.aya == 1 ? 0 : startMark.aya;
            int sura = startMark.sura;
            // While pos lies past the current sura's last row, it drops that sura's ayas - i + 1
            // rows (including the next header) and moves on. Example: with start 5:1 and a 20-aya
            // sura 5, pos 21 becomes Mark(6,0), the header, and pos 23 becomes Mark(6,2).
            while (pos > app.metaData.suraInfo(sura).ayas - i) {
                pos = pos - (app.metaData.suraInfo(sura).ayas - i) - 1;
                sura++;
                i = 0;
            }
            return new MetaData.Mark(sura, pos + i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return ((MetaData.Mark) getItem(position)).aya == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // Uses the same walk as getPosition, plus one for the last row. Example: start 5:1 and
            // end 5:7 give 7 - 0 + 1 = 8 rows (header and seven ayas); start 5:10 and end 5:12
            // give 3.
            int result = 0;
            int startAya = startMark.aya == 1 ? 0 : startMark.aya;
            for (int i = startMark.sura; i < endMark.sura; i++) {
                result = result + app.metaData.suraInfo(i).ayas + 1 - startAya;
                startAya = 0;
            }
            result = result + (endMark.aya - startAya) + 1;
            return result;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
            MetaData.Mark sa = (MetaData.Mark) getItem(position);
            // Header row: sura name image, Mecca or Medina icon and aya count, all taken from
            // metaData.suraInfo.
            if (sa.aya == 0) {
                SuraRowHolder holder = (SuraRowHolder) genericHolder;
                MetaData.Sura sura = app.metaData.suraInfo(sa.sura);
                holder.suraNameImg.setImageResource(sura.img);
                holder.suraType.setImageResource(sura.type == 0 ? R.drawable.sura_mecca : R.drawable.sura_medina);
                holder.suraCountAyas.setText(sura.ayas + "\n" + activity.getResources().getString(R.string.ayats_name));
                FontHelper.applyCustomFont(holder.suraCountAyas, "rr.ttf", activity);
                // Suras 1 and 9 get no bismillah line. Other suras show a glyph that depends on
                // arabicScript, drawn with bismillah.ttf.
                if (sa.sura == 1 || sa.sura == 9)
                    holder.bismillahContainer.setVisibility(View.GONE);
                else {
                    holder.bismillahContainer.setVisibility(View.VISIBLE);
                    holder.bismillah.setText(app.config.arabicScript == 0 ? "5" : "6");
                    FontHelper.applyCustomFont(holder.bismillah, "bismillah.ttf", activity);
                }
            } else {
                AyaRowHolder holder = (AyaRowHolder) genericHolder;
                holder.ayaNumber.setText("" + sa.aya);
                // A recycled row may still carry a sticky-header shift, so it is cleared before
                // binding.
                if (holder.flatAngka != null) holder.flatAngka.setTranslationY(0f);

                String arabic;
                // Tajweed coloring is used when any one of the eight tajweed flags is on.
                boolean useTajweed = app.config.tajweedIkhfa;
                if (app.config.tajweedIkhfaSyafawi) useTajweed = true;
                if (app.config.tajweedIdghamWithoutGhunna) useTajweed = true;
                if (app.config.tajweedIdghamWithGhunna) useTajweed = true;
                if (app.config.tajweedIdghamMimi) useTajweed = true;
                if (app.config.tajweedGhunna) useTajweed = true;
                if (app.config.tajweedIqlab) useTajweed = true;
                if (app.config.tajweedQalqalah) useTajweed = true;

                // The primary text goes with script 0 and the secondary text with any other
                // script. Each takes its own size offset, which the word-by-word size below
                // reuses.
                int mainArabicOffset;
                if (app.config.arabicScript == 0) {
                    arabic = app.arabicTextPrimary.getText(sa.sura, sa.aya);
                    arabic = ReaderFix.fixArabicText(app.config.arabicScript, arabic);
                    mainArabicOffset = sizeOffset - 1;
                } else {
                    arabic = app.arabicTextSecondary.getText(sa.sura, sa.aya);
                    arabic = ReaderFix.fixArabicText(app.config.arabicScript, arabic);
                    mainArabicOffset = sizeOffset + 2;
                }
                String ayaNumber = ActivityQuran.formatAyaNumber(sa.aya);

                holder.arabic.setGravity(Gravity.RIGHT);
                // setTextSize without a unit is in sp. Example: arabicSize 20, sizeOffset 2 and
                // script 0 give 6 + 20 + 1 = 27 sp.
                holder.arabic.setTextSize(6 + app.config.arabicSize + mainArabicOffset);

                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // Both values scale with arabicSize in dp: with size 20, the left padding is 40 dp
                // and the negative value, -20 dp, goes into leftMargin.
                int paddingSides = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, app.config.arabicSize * 2f, dm));
                int marginTop = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, app.config.arabicSize * -1f, dm));
                // Padding and layout params are written only when they differ, so rebinding with
                // unchanged settings does not request a new layout.
                if (holder.arabic.getPaddingLeft() != paddingSides)
                    holder.arabic.setPadding(paddingSides, holder.arabic.getPaddingTop(),
                            holder.arabic.getPaddingRight(), holder.arabic.getPaddingBottom());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.arabic.getLayoutParams();
                if (mlp.leftMargin != marginTop) {
                    mlp.leftMargin = marginTop;
                    holder.arabic.setLayoutParams(mlp);
                }

                // The aya number is appended as a plain String after the spanned tajweed text, so
                // it carries none of the tajweed spans.
                if (useTajweed) {
                    SpannableString spannable = MyTajweed.applyTajweed(activity, arabic, app.config.tajweedIkhfa, app.config.tajweedIkhfaSyafawi, app.config.tajweedIdghamWithoutGhunna, app.config.tajweedGhunna, app.config.tajweedIdghamWithGhunna, app.config.tajweedIdghamMimi, app.config.tajweedIqlab, app.config.tajweedQalqalah);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(spannable);
                    builder.append(ayaNumber);
                    holder.arabic.setText(builder);
                } else
                    holder.arabic.setText(arabic + ayaNumber);
                String fontName = app.config.arabicScript == 0 ? "qalammajeed3-android.ttf" : "hafs-android.ttf";
                if (fontName.length() != 0) {
                    Typeface typeface = FontCustomCache.getTypeface(activity, fontName);
                    if (typeface != null) holder.arabic.setTypeface(typeface);
                }

                if (app.config.showLatin) {
                    holder.latin.setVisibility(View.VISIBLE);
                    // latinType 1 uses the primary transliteration with times.ttf at one sp
                    // larger. Any other type parses the secondary text as HTML and uses rr.ttf.
                    if (app.config.latinType == 1) {
                        String latin = app.latinPrimary.getText(sa.sura, sa.aya).trim();
                        holder.latin.setTextSize(TypedValue.COMPLEX_UNIT_SP, app.config.latinSize + sizeOffset + 1f);
                        latin = ReaderFix.fixTransliteration(latin);
                        FontHelper.applyCustomFont(holder.latin,"times.ttf",activity);
                        holder.latin.setText(latin);
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                holder.latin.setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
                            else
                                holder.latin.setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
                        } catch (Exception ignored) {}
                    } else {
                        String latin = app.latinSecondary.getText(sa.sura, sa.aya).trim();
                        holder.latin.setText(Html.fromHtml(latin,Html.FROM_HTML_MODE_LEGACY));
                        FontHelper.applyCustomFont(holder.latin,"rr.ttf",activity);
                        holder.latin.setTextSize(TypedValue.COMPLEX_UNIT_SP, app.config.latinSize + sizeOffset);
                    }
                } else
                    holder.latin.setVisibility(View.GONE);

                if (app.config.showTranslation) {
                    holder.translation.setVisibility(View.VISIBLE);
                    String translation;
                    if (app.config.translationType == 1) {
                        translation = app.translationPrimary.getText(sa.sura, sa.aya);
                    } else
                        translation = app.translationSecondary.getText(sa.sura, sa.aya);
                    translation = translation.trim();
                    holder.translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, app.config.translationSize + sizeOffset);
                    FontHelper.applyCustomFont(holder.translation,"rr.ttf", activity);
                    holder.translation.setText(translation);
                    // With transliteration shown, translation always uses textTranslation. Without
                    // it, latinColor decides between textLatin and textTranslation.
                    if (app.config.showLatin)
                        holder.translation.setTextColor(ContextCompat.getColor(activity, R.color.textTranslation));
                    else
                        holder.translation.setTextColor(ContextCompat.getColor(activity, latinColor ? R.color.textLatin : R.color.textTranslation));
                } else
                    holder.translation.setVisibility(View.GONE);

                // Word rows come from table quran of app.quranWord's database: the ar and tr
                // columns of the bound aya, ordered by the word column.
                if (app.config.showWordByWord) {
                    holder.wordByWord.setVisibility(View.VISIBLE);
                    MyWord myWord = holder.wordByWord;
                    QuranWord quranWord = app.quranWord;
                    SQLiteDatabase db = quranWord.database;
                    String[][] words;
                    // With no database open the row shows no words; all existing word views are
                    // hidden further down.
                    if (db == null) {
                        words = new String[0][];
                    } else {
                        try {
                            Cursor cursor = db.query("quran", new String[]{"ar", "tr"}, "sura=? and aya=?",
                                    new String[]{"" + sa.sura, "" + sa.aya}, null, null, "word");
                            int count = cursor.getCount();
                            words = new String[count][];
                            for (int i = 0; i < count; i++) {
                                cursor.moveToNext();
                                words[i] = new String[]{cursor.getString(0), cursor.getString(1)};
                            }
                            cursor.close();
                        } catch (SQLiteException e) {
                            // the word database is unusable: close it and show no words
                            SQLiteDatabase broken = quranWord.database;
                            if (broken != null) {
                                try {
                                    broken.close();
                                    // Clearing the database and its path makes every later bind
                                    // take the no-database branch instead of running the query
                                    // again.
                                    quranWord.database = null;
                                    quranWord.databasePath = null;
                                } catch (Exception ignored) {}
                            }
                            words = new String[0][];
                        }
                    }
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // Word views only grow and are reused across binds. An aya with fewer words
                    // leaves the extra views hidden by the loop below.
                    while (myWord.getChildCount() < words.length) {
                        View v = inflater.inflate(R.layout.katademikata, null);
                        myWord.addView(v);
                    }
                    // Word sizes follow the main sizes. Example: arabicSize 20 with script 0 and
                    // sizeOffset 2 gives 23 sp; translationSize 14 gives 14 + 2 - 5 = 11 sp.
                    int wa = app.config.arabicSize + 2 + mainArabicOffset;
                    int wt = app.config.translationSize + sizeOffset - 5;
                    for (int i = 0; i < words.length; i++) {
                        View v = myWord.getChildAt(i);
                        TextViewArabicWord arab = v.findViewById(R.id.arabic);
                        arab.setTextSize(TypedValue.COMPLEX_UNIT_SP, wa);
                        String kAr = words[i][0];
                        // Ordered rewrites of the word's Arabic text for script 0. Each call works
                        // on the output of the ones above it, so reordering or inserting lines
                        // changes which later patterns match. The replaceAll calls are regular
                        // expressions whose $n groups carry the matched neighbouring characters
                        // through unchanged.
                        if (app.config.arabicScript == 0) {  //fix arabic word
                            kAr = kAr.replace("\u0650\u06e6", "\u0656");
                            kAr = kAr.replace("\u06e6\u0650", "\u064a\u0650");
                            kAr = kAr.replace("\u0650\u0640\u06e7", "\u0656\u0640");
                            kAr = kAr.replace("\u0649\u0652", "\u064a\u0652");
                            kAr = kAr.replace("\u0649\u0651", "\u064a\u0651");
                            kAr = kAr.replace("\u0649\u0650", "\u064a\u0650");
                            kAr = kAr.replace("\u0649\u064f", "\u064a\u064f");
                            kAr = kAr.replace("\u0649\u064e", "\u064a\u064e");
                            kAr = kAr.replace("\u0649\u064d", "\u064a\u064d");
                            kAr = kAr.replace("\u0649\u064c", "\u064a\u064c");
                            kAr = kAr.replace("\u0649\u064b", "\u064a\u064b");
                            kAr = kAr.replace("\u0649\u0656", "\u064a\u0656");
                            kAr = kAr.replace("\u0649\u0670", "\u064a\u0670");
                            kAr = kAr.replace("\u064f\u06e5", "\u0657");
                            kAr = kAr.replace("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u0670\u0647");
                            kAr = kAr.replace("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u0670\u0647");
                            kAr = kAr.replace("\u0644\u064e\u0644\u0651\u064e\u0647", "\u0644\u064e\u0644\u0651\u0670\u0647");
                            kAr = kAr.replace("\u0644\u064f\u0644\u0651\u064e\u0647", "\u0644\u064f\u0644\u0651\u0670\u0647");
                            kAr = kAr.replace("\u0644\u0651\u0650\u0644\u0651\u064e\u0647", "\u0644\u0651\u0650\u0644\u0651\u0670\u0647");
                            kAr = kAr.replace("\u0644\u0651\u064e\u0640\u0670\u0653\u0640\u0626\u0650\u0649", "\u0644\u0651\u0653\u0640\u0670\u0640\u0626\u0650\u0640\u064a\u0652");
                            kAr = kAr.replace("\u0644\u0651\u0670\u0653\u0626\u0650\u0649", "\u0644\u0651\u0653\u0640\u0670\u0640\u0626\u0650\u0640\u064a\u0652");
                            kAr = kAr.replace("\u0623", "\u0627"); // ALIF HAMZAH ATAS => ALIF
                            kAr = kAr.replace("\u0625", "\u0627"); // ALIF HAMZAH BAWAH => ALIF
                            kAr = kAr.replace("\u0627\u0652", "\u0623\u0652");// Alif + sukun => ALIF HAMZAH ATAS + SUKUN
                            kAr = kAr.replace("\u0644\u0650\u0621\u064e\u0627", "\u0644\u0650\u0627\u0670");
                            kAr = kAr.replace("\u0644\u0652\u0621\u064e\u0627", "\u0644\u0652\u0627\u0670");
                            kAr = kAr.replace("\u0627\u064e\u0644\u064e\u0627", "\u0627\u064e\u00a0\u0644\u064e\u0627");
                            kAr = kAr.replaceAll("\u064a([\u0627-\u063a]|[\u0641-\u0647]|\u0653|[ \u0627-\u063a]|[ \u0641-\u0647]|$)", "\u064a\u0652$1");
                            kAr = kAr.replaceAll("\u0648([\u0627-\u063a]|[\u0641-\u0647]|[ \u0627-\u063a]|[ \u0641-\u0647]|$)", "\u0648\u0652$1");
                            kAr = kAr.replaceAll("\u0670\u0648\u0652([\u0627-\u063a]|[\u0641-\u0647]|[ \u0627-\u063a]|[ \u0641-\u0647]|$)", "\u0670\u0648$1");
                            kAr = kAr.replaceAll("\u0627\u064f\u0648\u0652([\u0627-\u063a]|[\u0641-\u0647]|[ \u0627-\u063a]|[ \u0641-\u0647]|$)", "\u0627\u064f\u0648$1");
                            kAr = kAr.replace("\u064f\u0648\u0653\u0627", "\u064f\u0648\u0652\u0627\u06e4");
                            kAr = kAr.replaceAll("([\u0628-\u063a]|[\u0641-\u064a])([\u064b-\u0650]|[\u0656-\u0657]|$)\u0627\u0653", "$1$2\u0627\u06e4");
                            kAr = kAr.replaceAll("([\u0628-\u063a]|[\u0641-\u064a])\u0651([\u064b-\u0650]|[\u0656-\u0657]|$)\u0627\u0653", "$1\u0651$2\u0627\u06e4");
                            kAr = kAr.replaceAll("([\u0628-\u063a]|[\u0641-\u064a]|$)\u0670\u0653", "$1\u0670\u06e4");
                            kAr = kAr.replaceAll("\u0621\u064e\u0627([\u0628-\u063a]|[\u0641-\u064a]|$)", "\u0627\u0670$1");
                            kAr = kAr.replace("\u0670\u0649\u0653", "\u0670\u06e4\u0649");
                            kAr = kAr.replaceAll("([\u0628-\u063a]|[\u0641-\u0646]|$)\u0651\u0650\u0649", "$1\u0651\u0650\u064a\u0652");
                            kAr = kAr.replace("\u0650\u0649\u0653", "\u0650\u064a\u0652\u0653");
                            kAr = kAr.replace("\u0646\u0650\u064a\u0652\u0653", "\u0646\u0650\u064a\u0652\u06e4");
                            kAr = kAr.replace("\u0630\u0650\u064a\u0652\u0653", "\u0630\u0650\u064a\u0652\u06e4");
                            kAr = kAr.replace("\u062f\u062a", "\u062f\u0652\u062a");
                            // Replaces every remaining occurrence of this mark. The lines right
                            // after it switch it back before certain following characters, so they
                            // must stay after this one.
                            kAr = kAr.replace("\u0653", "\u06e4");
                            kAr = kAr.replace("\u06e4\u0624", "\u0653\u0624");
                            kAr = kAr.replace("\u0647\u0670\u0653\u0624\u064f", "\u0647\u0670\u06e4\u0624\u064f");
                            kAr = kAr.replace("\u06e4\u0621", "\u0653\u0621");
                            kAr = kAr.replace("\u06e4\u0627\u0621", "\u0627\u0653\u0621");
                            kAr = kAr.replace("\u06e4\u0626", "\u0653\u0626");
                            kAr = kAr.replace("\u064a\u0652\u0653\u0626", "\u064a\u0652\u0653\u0640\u0626");
                            kAr = kAr.replace("\u0635\u0670\u06e4\u0640\u0641\u0651\u0670\u062a\u064d", "\u0635\u0670\u0653\u0640\u0641\u0651\u0670\u062a\u064d");
                            kAr = kAr.replaceAll("\u0644\u064e\u0627\u0653([\u0624]|[\u0621]|[\u0626]|$)", "\u0644\u064e\u0627\u0653 $1");
                            kAr = kAr.replace("\u0627\u0644\u06e4\u0645\u0651\u06e4\u0635\u06e4", "\u0627\u0644\u0653\u0640\u0645\u0651\u0653\u0640\u0635\u0653");
                            kAr = kAr.replace("\u0627\u0644\u06e4\u0645\u0651\u06e4", "\u0627\u0644\u0653\u0645\u0651\u0653");
                            kAr = kAr.replace("\u0627\u0644\u06e4\u0631", "\u0627\u0644\u0653\u0631\u0670");
                            kAr = kAr.replace("\u0627\u0644\u06e4\u0640\u0645\u0651\u06e4\u0631", "\u0627\u0644\u0653\u0640\u0645\u0651\u0653\u0631");
                            kAr = kAr.replace("\u0643\u06e4\u0647\u064a\u0652\u0639\u06e4\u0635\u06e4", "\u0643\u0653\u0647\u0670\u064a\u0670\u0640\u0639\u0653\u0640\u0635\u0653");
                            kAr = kAr.replace("\u0637\u0633\u06e4\u0645\u06e4", "\u0637\u0670\u0633\u0653\u0645\u0651\u0653");
                            kAr = kAr.replace("\u064a\u0652\u0633\u06e4", "\u064a\u0670\u0633\u0653");
                            kAr = kAr.replace("\u0648\u064e\u0627\u0644\u0635\u0651\u0670\u06e4\u0641\u0651\u0670\u062a\u0650", "\u0648\u064e\u0627\u0644\u0635\u0651\u0670\u0653\u0641\u0651\u0670\u062a\u0650");
                            kAr = kAr.replace("\u062d\u0645\u06e4", "\u062d\u0670\u0645\u0653");
                            kAr = kAr.replace("\u0637\u0647", "\u0637\u0670\u0647\u0670");
                            kAr = kAr.replace("\u0637\u0633\u06e4", "\u0637\u0670\u0633\u0653");
                            kAr = kAr.replace("\u0627\u0644\u06e4\u0645\u06e4", "\u0627\u0644\u0653\u0645\u0651\u0653");
                            kAr = kAr.replaceAll("\u06e4([\u0628-\u063a]|[\u0641-\u064a]|$)\u0651", "\u0653 $1\u0651");
                            kAr = kAr.replace("\u0627\u064e\u0621\u0650", "\u0621\u064e\u0627\u0650");
                            kAr = kAr.replaceAll("([\u0628-\u064a])([\u064b-\u0650]|\u0653|\u0659|\u0670)\u0627([\u064b-\u0650]|\u0653|\u0659|\u0670)([\u0641-\u0646]|\u0637|\u0638|\u06a9|\u0628|\u062a|\u062b)", "$1$2\u0627$3\u00a0$4");
                            kAr = kAr.replaceAll("([\u0628-\u064a])([\u064b-\u0650]|\u0653|\u0659|\u0670)\u0627([\u0641-\u0646]|\u0637|\u0638|\u06a9|\u0628|\u062a|\u062b)", "$1$2\u0627\u00a0$3");
                            kAr = kAr.replaceAll("([\u0628-\u064a])\u06e2([\u064b-\u0650]|\u0653|\u0659|\u0670)\u0627([\u0641-\u0646]|\u0637|\u0638|\u06a9|\u0628|\u062a|\u062b)", "$1\u06e2$2\u0627\u00a0$3");
                            kAr = kAr.replaceAll("([\u0645\u0646])([ \u0627-\u064a]|$)", "$1\u0652$2");
                            kAr = kAr.replace("\u0627\u064e\u062d\u064e\u062f\u064c\u06e2", "\u0627\u064e\u062d\u064e\u062f\u064c");
                            kAr = kAr.replace("\u0645\u0651\u064e\u0633\u064e\u062f\u0650\u06e2", "\u0645\u0651\u064e\u0633\u064e\u062f\u064d");
                            kAr = kAr.replace("\u062a\u064e\u0648\u0651\u064e\u0627\u0628\u064e\u0627", "\u062a\u064e\u0648\u0651\u064e\u0627\u0628\u064b\u0627");
                            kAr = kAr.replace("\u062e\u064e\u0648\u0652\u0641\u0650\u06e2", "\u062e\u064e\u0648\u0652\u0641\u064d");
                            kAr = kAr.replace("\u0645\u0651\u064e\u0623\u0652\u0643\u064f\u0648\u0652\u0644\u0650\u06e2", "\u0645\u0651\u064e\u0623\u0652\u0643\u064f\u0648\u0652\u0644\u064d");
                            kAr = kAr.replace("\u0645\u0651\u064f\u0645\u064e\u062f\u0651\u064e\u062f\u064e\u0629\u0650\u06e2", "\u0645\u0651\u064f\u0645\u064e\u062f\u0651\u064e\u062f\u064e\u0629\u064d");
                            kAr = kAr.replace("\u062d\u064e\u0627 \u0645\u0650\u064a\u064e\u0629\u064f\u06e2", "\u062d\u064e\u0627 \u0645\u0650\u064a\u064e\u0629\u064c");
                            kAr = kAr.replace("\u0644\u0651\u064e\u062e\u064e\u0628\u0650\u064a\u0652\u0631\u064f\u06e2", "\u0644\u0651\u064e\u062e\u064e\u0628\u0650\u064a\u0652\u0631\u064c");
                            kAr = kAr.replace("\u062a\u064f\u0631\u0670\u0628\u064e\u0627", "\u062a\u064f\u0631\u0670\u0628\u064b\u0627");
                            kAr = kAr.replace("\u064f\u06e2", "\u064c\u06e2");
                            kAr = kAr.replace("\u064e\u06e2", "\u064b\u06e2");
                            kAr = kAr.replace("\u0650\u06ed", "\u064d\u06e2");
                            kAr = kAr.replace("\u0650\u06e2", "\u064d\u06e2");
                            kAr = kAr.replace("\u06e2\u0627", "\u0627\u06e2");
                            kAr = kAr.replace("\u0642\u064f\u0631\u0652\u0621\u0670", "\u0642\u064f\u0631\u0652\u0627\u0670");
                            kAr = kAr.replace("\u0642\u064f\u0631\u0652\u0621\u064e\u0627", "\u0642\u064f\u0631\u0652\u0627\u0670");
                            kAr = kAr.replace("\u06e0", "\u06e1");
                        } else {
                            // For the other script a shorter rewrite list runs, and order matters
                            // here in the same way.
                            kAr = kAr.replace("\u0652", "\u06e1"); //sukun
                            kAr = kAr.replaceAll("\u0644([\u064b-\u065f\u06e1\u0670])\u0621([\u064b\u064c\u064e\u064f\u0653\u0670])\u0627", "\u0644$1\u0623$2");
                            kAr = kAr.replaceAll("\u0644([\u064b-\u065f\u06e1\u0670])\u0621([\u064d\u0650])\u0627", "\u0644$1\u0625$2");
                            kAr = kAr.replace("\u0644\u0651\u0670\u0653\u0626\u0650\u0649", "\u0644\u0651\u064e\u0640\u0670\u0653\u0640\u0626\u0650\u0649");
                            kAr = kAr.replace("\u0647\u0650\u06e6\u0645", "\u0647\u0650\u0640\u06e7\u0645");
                            kAr = kAr.replace("\u064c\u06e2", "\u064f\u06e2");
                            kAr = kAr.replace("\u064b\u06e2", "\u064e\u06e2");
                            kAr = kAr.replace("\u064d\u06ed", "\u0650\u06e2");
                            kAr = kAr.replace("\u064d\u06e2", "\u0650\u06e2");
                            kAr = kAr.replace("\u0645\u064e\u062c\u06e1\u0631\u0670\u065f\u0649", "\u0645\u064e\u062c\u06e1\u0631\u065c\u0649\u0670");
                            kAr = kAr.replace("\u062a\u064e\u0623\u06e1\u0645\u064e\u0646\u0651\u064e\u0627", "\u062a\u064e\u0623\u06e1\u0645\u064e\u06ec\u0646\u0651\u064e\u0627");
                            kAr = kAr.replace("\u0621\u064e\u0627\u064e\u0639\u06e1\u062c\u064e\u0645\u0650\u0649\u0651\u064c", "\u0621\u064e\u0627\u06ec\u0639\u06e1\u062c\u064e\u0645\u0650\u0649\u0651\u064c");
                            kAr = kAr.replace("\u0623\u064f\u0648\u0644\u0670\u0653\u0626\u0650", "\u0623\u064f\u0648\u0652\u0644\u064e\u0670\u0653\u0626\u0650");
                            kAr = kAr.replace("\u0623\u064f\u0648\u0644\u064f\u0648", "\u0623\u064f\u0648\u0652\u0644\u064f\u0648");
                            kAr = kAr.replace("\u0648\u0627", "\u0648\u0627\u0652");
                            kAr = kAr.replace("\u0648\u06e1\u0627", "\u0648\u06e1\u0627\u0652");
                            kAr = kAr.replace("\u0648\u0653\u0627", "\u0648\u0653\u0627\u0652");
                            kAr = kAr.replace("\u0651\u0670\u0653", "\u0651\u064e\u0670\u0653");
                            kAr = kAr.replace("\u0670\u0649", "\u064e\u0649\u0670");
                            kAr = kAr.replaceAll("([\u0621-\u0626\u0628-\u064a])\u0670([\u0621-\u0626\u0628-\u064a])\u0670([\u0621-\u0626\u0628-\u064a])", "$1\u064e\u0670$2\u064e\u0670$3");
                            kAr = kAr.replaceAll("([\u0621-\u0626\u0628-\u064a])(\u0651\u0670|\u0670)([\u0621-\u0626\u0628-\u064a])", "$1\u064e$2$3");
                            kAr = kAr.replaceAll("([\u0621-\u0626\u0628-\u064a])\u0670\u0653([\u0621-\u0626\u0628-\u064a])", "$1\u064e\u0670\u0653$2");
                            kAr = kAr.replace("\u064e\u0649\u064e\u0670", "\u064e\u0649\u0670");
                        }
                        arab.setText(kAr);
                        String wordFont = app.config.arabicScript == 0 ? "qalammajeed3-android.ttf" : "hafs-android.ttf";
                        // The per-word typeface follows the same script choice as the main Arabic
                        // text and is kept only when the cache returns one.
                        Typeface wordTypeface = FontCustomCache.getTypeface(arab.context, wordFont);
                        if (wordTypeface != null) arab.setTypeface(wordTypeface);
                        AppCompatTextView trans = v.findViewById(R.id.translation);
                        trans.setText(words[i][1]);
                        trans.setTextSize(TypedValue.COMPLEX_UNIT_SP, wt);
                        FontHelper.applyCustomFont(trans,"rr.ttf",activity);
                        v.setVisibility(View.VISIBLE);
                    }
                    // Hides word views left over from an aya that had more words.
                    for (int i = words.length; i < myWord.getChildCount(); i++)
                        myWord.getChildAt(i).setVisibility(View.GONE);
                } else
                    holder.wordByWord.setVisibility(View.GONE);

                // The playback icon shows only while MurattalService runs. Its target is read from
                // prefs as suraPlayed and ayaPlayed, each defaulting to 1.
                if (MurattalService.isRunning) {
                    int suraPlayed = prefs.getInt("uwnsl", 1);
                    int ayaPlayed = prefs.getInt("mskdj", 1);
                    // getPosition maps aya 1 to the header row, so for aya 1 the row one below is
                    // matched as well. Example: with start 5:1, playing 5:1 gives position 0 (the
                    // header, never bound here) or 1, so aya 1's row gets the icon.
                    if (position == getPosition(suraPlayed, ayaPlayed) ||
                            (ayaPlayed == 1 &&
                                    position == getPosition(suraPlayed, ayaPlayed) + 1)) {
                        if (sa.sura == suraPlayed) {
                            holder.iconPlay.setVisibility(View.VISIBLE);
                            // State "PLAYING" shows the play drawable and any other state shows
                            // the pause drawable.
                            if (MurattalService.state.equals("PLAYING"))
                                holder.iconPlay.setImageResource(R.drawable.ic_murattal_play);
                            else
                                holder.iconPlay.setImageResource(R.drawable.ic_murattal_pause);
                        } else {
                            holder.iconPlay.setVisibility(View.GONE);
                        }
                    } else {
                        holder.iconPlay.setVisibility(View.GONE);
                    }
                } else {
                    holder.iconPlay.setVisibility(View.GONE);
                }

                // Odd positions get the alternate background, so the shading alternates by adapter
                // position, header rows included.
                holder.rootAyaRow.setBackgroundResource(position % 2 == 1 ? R.drawable.bg_list_alternate : R.drawable.bg_list_normal);
                // Read by the click and long-press handlers to know which aya to act on.
                holder.currentMark = sa;
                // In tap mode 2 the row is not clickable, and the touch listener opens actions on
                // a long press instead.
                holder.itemView.setClickable(app.config.tapMode != 2);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    View suraHeaderView = inflater.inflate(R.layout.row_aya_sura_header, parent, false);
                    viewHolder = new SuraRowHolder(suraHeaderView);
                    break;
                case 1:
                    View ayaView = inflater.inflate(R.layout.row_aya, parent, false);
                    viewHolder = new AyaRowHolder(ayaView);
                    break;
            }
            // A view type other than 0 or 1 leaves viewHolder null, and requireNonNull then
            // throws.
            return java.util.Objects.requireNonNull(viewHolder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Clears any sticky-header shift before the row goes back to the pool.
            super.onViewRecycled(holder);
            if (holder instanceof AyaRowHolder) {
                AyaRowHolder ayaHolder = (AyaRowHolder) holder;
                if (ayaHolder.flatAngka != null) ayaHolder.flatAngka.setTranslationY(0f);
            }
        }
    }

    /**
     * Caches the header row's views once, so binding does not repeat the findViewById lookups.
     */
    public static class SuraRowHolder extends RecyclerView.ViewHolder {
        AppCompatImageView suraNameImg;
        AppCompatImageView suraType;
        AppCompatTextView suraCountAyas;
        RelativeLayout bismillahContainer;
        AppCompatTextView bismillah;

        public SuraRowHolder(View v) {
            super(v);
            suraNameImg = v.findViewById(R.id.sura_name_img);
            suraType = v.findViewById(R.id.sura_type);
            suraCountAyas = v.findViewById(R.id.sura_count_ayas);
            bismillahContainer = v.findViewById(R.id.bismillahContainer);
            bismillah = v.findViewById(R.id.bismillah);
        }
    }

    /**
     * An inner class, because its handlers read app.config, activity and autoScrolling from the
     * fragment.
     */
    public class AyaRowHolder extends RecyclerView.ViewHolder {
        /**
         * The pending long-press callback. It is kept so a later move, release or new press can
         * cancel it.
         */
        Runnable longPressRunnable;
        MetaData.Mark currentMark;
        /**
         * Touch-down point, used for the movement check and as the ripple hotspot.
         */
        float downX, downY;
        final int touchSlop;
        RelativeLayout rootAyaRow;
        LinearLayout nomor, flatAngka;
        AppCompatTextView ayaNumber;
        TextViewArabic arabic;
        AppCompatTextView latin;
        AppCompatTextView translation;
        MyWord wordByWord;
        AppCompatImageView iconPlay;

        @SuppressLint("ClickableViewAccessibility")
        public AyaRowHolder(View v) {
            super(v);
            rootAyaRow = v.findViewById(R.id.rootAyaRow);
            nomor = v.findViewById(R.id.nomor);
            flatAngka = v.findViewById(R.id.flatAngka);
            ayaNumber = v.findViewById(R.id.aya_number);
            arabic = v.findViewById(R.id.arabic);
            latin = v.findViewById(R.id.latin);
            translation = v.findViewById(R.id.translation);
            wordByWord = v.findViewById(R.id.word_by_word);
            iconPlay = v.findViewById(R.id.iconPlay);
            touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();

            v.setOnClickListener(this::showActionSheet);

            // In tap mode 2 the actions open on a long press instead of a click.
            v.setOnTouchListener((view, event) -> {
                // Outside tap mode 2 the event is not consumed, so normal click handling reaches
                // showActionSheet.
                if (app.config.tapMode != 2) return false;

                switch (event.getActionMasked()) {
                    case android.view.MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        if (longPressRunnable != null) view.removeCallbacks(longPressRunnable);
                        longPressRunnable = () -> startPressFeedback(view);
                        // Opens the actions only if the finger stays down for the system
                        // long-press timeout.
                        view.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                        return true;

                    case android.view.MotionEvent.ACTION_MOVE:
                        // Moving past the touch slop on either axis cancels the pending long
                        // press, so scrolling the list does not open actions.
                        if (Math.abs(event.getX() - downX) > touchSlop ||
                                Math.abs(event.getY() - downY) > touchSlop) {
                            if (longPressRunnable != null) view.removeCallbacks(longPressRunnable);
                        }
                        return true;

                    case android.view.MotionEvent.ACTION_UP:
                    case android.view.MotionEvent.ACTION_CANCEL:
                        // Releasing or cancelling before the timeout drops the pending long press.
                        // Returning true consumes the event, so no click follows.
                        if (longPressRunnable != null) view.removeCallbacks(longPressRunnable);
                        return true;

                    default:
                        return false;
                }
            });
        }

        private void startPressFeedback(View view) {
            // No actions during auto-scroll, before the row is bound, or for a non-aya mark.
            if (autoScrolling || currentMark == null || currentMark.aya <= 0) return;

            // SAFETY: Pastikan fragment masih terpasang & activity masih hidup
            if (!FragmentQuranList.this.isAdded() || activity == null
                    || activity.isFinishing() || activity.isDestroyed()) return;

            // Puts the ripple hotspot at the touch point and holds the pressed state for 220 ms as
            // visual feedback.
            view.drawableHotspotChanged(downX, downY);
            view.setPressed(true);
            view.postDelayed(() -> view.setPressed(false), 220);

            activity.showAyaActionSheet(view, currentMark, null);
        }

        void showActionSheet(View view) {
            // Clicks are ignored during auto-scroll and in tap mode 2, where the long press opens
            // actions instead.
            if (autoScrolling || app.config.tapMode == 2) return;
            if (currentMark == null || currentMark.aya <= 0) return;
            activity.showAyaActionSheet(view, currentMark, null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity is set only when the host is an ActivityQuran, and the lines below use it
        // directly.
        if (context instanceof ActivityQuran) activity = (ActivityQuran) context;
        app = App.instance;
        // The config is loaded before useLatinColor and the text sizes are read from it.
        app.config.load(activity);
        if (!app.config.useLatinColor(activity)) latinColor = false;

        // Maps the screen-layout size bits to one of four values. Any other value keeps the
        // normal-size default.
        int screenSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
        switch (activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = Configuration.SCREENLAYOUT_SIZE_XLARGE;
                break;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // On Android R and above, width and height come from the current window bounds; older
        // versions fill the metrics from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics();
            displayMetrics.widthPixels = windowMetrics.getBounds().width();
            displayMetrics.heightPixels = windowMetrics.getBounds().height();
        } else
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;
        // Small screens, and normal screens no wider than 320 dp, count as compact.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL ||
                (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && widthDp <= 320f))
            compactScreen = true;

        // Large and extra-large screens get bigger text. A compact screen overrides either choice
        // with -4.
        sizeOffset = 2;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
            sizeOffset = 4;
        else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            sizeOffset = 5;
        if (compactScreen) sizeOffset = -4;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same preferences file that the playback highlight and scroll speed read from.
        prefs = activity.getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
        View rootView = inflater.inflate(R.layout.fragment_quranlist, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerQuran);

        // The stored scroll speed defaults to 10000 and is raised to at least 3000; a stored 2000
        // becomes 3000.
        float scrollSpeed = prefs.getFloat("spausc", 10000f);
        scrollSpeed = scrollSpeed < 3000f ? 3000f : scrollSpeed;
        layoutManager = new MyLinearLayoutManager(activity);
        layoutManager.scrollSpeed = scrollSpeed;
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        titleView = activity.findViewById(R.id.titleBar);

        // Missing arguments read as 0. An exception resets the mode to 1 and the aya to 1:1.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                pagingMode = bundle.getInt("PAGING");
                initialSura = bundle.getInt("SURA");
                initialAya = bundle.getInt("AYA");
            }
        } catch (Exception e) {
            pagingMode = 1;
            initialSura = 1;
            initialAya = 1;
        }

        int startIndex;

        // The initial aya's index in the paging mode picks the start and end marks of the range
        // this fragment shows.
        startIndex = app.metaData.positionOf(pagingMode, initialSura, initialAya);
        startMark = app.metaData.startMarkOf(pagingMode, startIndex);
        endMark = app.metaData.getEndMark(pagingMode, startIndex);

        quranAdapter = new QuranAdapter();
        recyclerView.setAdapter(quranAdapter);
        // Opens the list on the initial aya. For aya 1 this is the sura header row.
        java.util.Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(getPosition(initialSura, initialAya));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs the delayed autoScrollTick on the main thread.
            final Handler handlerAuto = new Handler(Looper.getMainLooper());

            // Called two seconds after the list goes idle. It ends auto-scroll if the flag was
            // cleared, holds still while paused, and otherwise restarts the smooth scroll toward
            // the end.
            private void autoScrollTick(RecyclerView rv) {
                try {
                    if (!autoScrolling) {
                        stopAutoScroll();
                        activity.updateAutoScrollArea();
                        return;
                    }
                    if (autoScrollPaused) {
                        recyclerView.stopScroll();
                    } else {
                        rv.smoothScrollToPosition(
                                java.util.Objects.requireNonNull(rv.getAdapter()).getItemCount());
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Scroll events while the fragment is not resumed leave the title and header
                // alone.
                if (!isResumed()) return;
                int first = layoutManager.findFirstVisibleItemPosition();
                updateTitle(first);
                updateStickyHeader();
                // Each scroll event re-issues the smooth scroll, or stops it while paused. At the
                // bottom, auto-scroll ends and the activity refreshes its controls.
                if (autoScrolling) {
                    if (autoScrollPaused) {
                        recyclerView.stopScroll();
                    } else {
                        rv.smoothScrollToPosition(Objects.requireNonNull(rv.getAdapter()).getItemCount());
                    }
                    if (!rv.canScrollVertically(1)) {
                        stopAutoScroll();
                        activity.updateAutoScrollArea();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (!isResumed()) return;
                // The row below the first visible one, looked up by adapter position.
                View topItem = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                // When that row is missing or has no flatAngka view, the method returns early, and
                // the idle tick below is not posted either.
                if (topItem == null) return;
                LinearLayout flatAngka = topItem.findViewById(R.id.flatAngka);
                if (flatAngka == null) return;
                flatAngka.setTranslationY(0f);
                // once the list settles, continue or end the auto-scroll
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    handlerAuto.postDelayed(() -> autoScrollTick(rv), 2000);
            }
        });

        return rootView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        // Every row is re-bound so settings changed elsewhere appear. After layout, the list
        // scrolls back to the initial aya (unless it is 1:1) and the sticky header is reapplied.
        super.onResume();
        if (app == null) app = App.instance;
        if (prefs == null) prefs = activity.getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
        if (quranAdapter != null) {
            try {
                quranAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {}
        }
        if (recyclerView != null && layoutManager != null) {
            recyclerView.post(() -> {
                try {
                    if (initialSura != 1 || initialAya != 1)
                        layoutManager.scrollToPosition(getPosition(initialSura, initialAya));
                    FragmentQuranList.this.updateStickyHeader();
                } catch (Exception ignored) {}
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An auto-scroll paused by onStop starts again here, and scrollToEnd clears the paused
        // flag.
        if (autoScrolling) scrollToEnd();
    }

    @Override
    public void onStop() {
        if (autoScrolling) {
            if (quranAdapter != null) {
                try {
                    recyclerView.stopScroll();
                    // autoScrolling stays true with paused set, so onStart resumes the scroll. If
                    // stopping the scroll fails, both flags are cleared and auto-scroll is not
                    // resumed.
                    autoScrolling = true;
                    autoScrollPaused = true;
                } catch (Exception ignored) {
                    autoScrolling = false;
                    autoScrollPaused = false;
                }
            } else {
                autoScrolling = false;
                autoScrollPaused = false;
            }
        }
        super.onStop();
    }
}
