/*
 * Renders one numbered page of Quran text as a vertical stack of views and lets the reader tap an
 * aya to highlight it and open an action sheet. onAttach works out a column count and screen
 * height from the display, and onCreateView reads the page argument and calls renderContent.
 * renderContent clears the old views, calls renderPage, then re-applies the highlight for the aya
 * that playback is on. renderPage splits the page's aya range into one chunk per sura. Each chunk
 * gets a sura header when it starts at aya 1, and one text view whose ayas each carry an
 * AyaClickableSpan. Highlighting adds background spans and records them, with their views, in two
 * parallel lists that clearHighlights undoes.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirovio.alquran.configs.MyConfigQuran;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.helpers.FontHelper;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.tajweed.MyTajweed;
import com.prirovio.alquran.utils.ReaderFix;

import java.util.ArrayList;

import unnamed.ApiLevelHelper;
import unnamed.ScrollToViewTask;
import unnamed.SwitchRunnable;
import unnamed.TextWidthLayoutListener;

public class FragmentQuranMushaf extends Fragment {
    /**
     * page comes from the fragment arguments; columnCount is set in onAttach and feeds the aya
     * text size in renderPage; screenHeight sets the top padding of pages 1 and 2.
     */
    public int page, columnCount, screenHeight;
    public ActivityQuran activity;
    public App app;
    public SharedPreferences prefs;
    public LinearLayout contentLayout;
    public ScrollView scrollView;

    /**
     * Set by each renderPage call from scaleFactor capped at 2, and reused for the bismillah size
     * in the same pass.
     */
    public float textScale = 1f;

    /**
     * Each span carries its sura and aya so highlightAya can find an aya's text range by number
     * rather than by offset.
     */
    public abstract static class AyaClickableSpan extends ClickableSpan {
        public int sura, aya, start, end;
    }

    /**
     * Parallel lists: entry i of highlightSpans is attached to the text of entry i of
     * highlightViews. highlightAya always adds to both together, and clearHighlights walks them by
     * index.
     */
    public final ArrayList<BackgroundColorSpan> highlightSpans = new ArrayList<>();
    public final ArrayList<AppCompatTextView> highlightViews = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted after an action sheet callback and removed before every new highlight or re-render,
     * so a pending clear never wipes a newer highlight.
     */
    public final SwitchRunnable clearHighlightTask = new SwitchRunnable(this, 17);

    /**
     * -1 means no blink target; blinkRunnable reads these fields, so they must be set and
     * blinkStep reset to 0 before it is posted.
     */
    public int highlightSura = -1, highlightAya = -1, blinkStep = 0;

    /**
     * Even steps draw the highlight and odd steps clear it, 500 ms apart. Steps 0 through 3 give
     * two flashes, and it scrolls only on the first. After step 3 it resets the target and hands
     * back to the playback highlight.
     */
    public final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (blinkStep % 2 == 0) {
                highlightAya(highlightSura, highlightAya);
                if (blinkStep == 0) {
                    scrollToHighlight();
                }
            } else {
                clearHighlights();
            }
            blinkStep++;

            // Trace: step 0 shows and scrolls, step 1 clears, step 2 shows, step 3 clears;
            // blinkStep then reaches 4, so no further post is made.
            if (blinkStep < 4) {
                handler.postDelayed(this, 500);
            } else {
                highlightSura = -1;
                highlightAya = -1;
                highlightPlaying();
            }
        }
    };

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the host is not ActivityQuran, and every later use of it here
        // depends on this cast.
        if (context instanceof ActivityQuran) {
            activity = (ActivityQuran) context;
        }

        // Stays 2 when the size bits are undefined or match none of the four cases.
        int sizeClass = 2;
        switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sizeClass = 1;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sizeClass = 2;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sizeClass = 3;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sizeClass = 4;
                break;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        // On API 30 and above the window bounds are used, so a split-screen window reports its own
        // size. Density is copied from resources because WindowMetrics does not supply it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getSystemService(android.view.WindowManager.class).getCurrentWindowMetrics();
            metrics.widthPixels = windowMetrics.getBounds().width();
            metrics.heightPixels = windowMetrics.getBounds().height();
            metrics.density = activity.getResources().getDisplayMetrics().density;
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        // Example: 720 px wide at density 2.25 gives 320 dp, so a normal-size screen that narrow
        // counts as small.
        float widthDp = metrics.widthPixels / metrics.density;
        boolean smallDevice = sizeClass == 1 || (sizeClass == 2 && widthDp <= 320);

        screenHeight = metrics.heightPixels;
        // Result: small or narrow screens get -3, xlarge gets 3, and every other class gets 2.
        // renderPage turns this into a base text size of columnCount + 21 sp.
        columnCount = 2;

        if (sizeClass == 3) {
            columnCount = 2;
        } else if (sizeClass == 4) {
            columnCount = 3;
        }
        if (smallDevice) {
            columnCount = -3;
        }

        // Config is loaded here because renderPage and highlightPlaying read app.config and prefs,
        // and both run after onAttach.
        app = App.instance;
        app.config.load(activity);
        prefs = activity.getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
    }

    /**
     * One shared instance handles taps on aya spans for every text view on every page, so its down
     * position tracks one gesture at a time. ACTION_DOWN is claimed only when it lands on a
     * clickable span, and every other action returns false.
     */
    public static class ViewPagerMovementMethod extends LinkMovementMethod {

        private static ViewPagerMovementMethod sInstance;
        private static final long LONG_PRESS_MS = 500L;
        private static final float SLOP_DP = 12f;

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private Runnable mLongPressRunnable;
        private float mDownX;
        private float mDownY;

        private ViewPagerMovementMethod() {
        }

        public static ViewPagerMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new ViewPagerMovementMethod();
            }
            return sInstance;
        }

        /**
         * Removes a pending long-press click so it cannot fire after the finger moved, lifted or
         * the gesture was cancelled.
         */
        private void cancelLongPress() {
            if (mLongPressRunnable != null) {
                mHandler.removeCallbacks(mLongPressRunnable);
                mLongPressRunnable = null;
            }
        }

        /**
         * Converts view coordinates to layout coordinates by removing the total padding and adding
         * the scroll offset. The offset is the nearest character on that line, so a touch past a
         * line's end maps to that end. Returns an empty array when the view has no layout yet.
         */
        private ClickableSpan[] spansAt(TextView widget, Spannable spannable, float rawX, float rawY) {
            int x = (int) rawX - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) rawY - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return new ClickableSpan[0];
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            return spannable.getSpans(offset, offset, ClickableSpan.class);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
            final App appCtx = App.instance;
            // tapMode 2 means a click fires only after the finger is held 500 ms on a span; any
            // other mode clicks on lift instead.
            boolean longPressEnabled = appCtx != null && appCtx.config.tapMode == 2;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    if (spansAt(widget, spannable, mDownX, mDownY).length > 0) {
                        if (longPressEnabled) {
                            cancelLongPress();
                            // Looks the span up again at the saved down point when it fires, so
                            // the click goes to whatever span is there at that time.
                            mLongPressRunnable = () -> {
                                ClickableSpan[] spans = spansAt(widget, spannable, mDownX, mDownY);
                                if (spans.length > 0) {
                                    spans[0].onClick(widget);
                                }
                            };
                            mHandler.postDelayed(mLongPressRunnable, LONG_PRESS_MS);
                        }
                        return true;
                    }
                    return false;

                case MotionEvent.ACTION_MOVE:
                    // Slop is 12 dp in pixels, e.g. 36 px at density 3. Passing it cancels the
                    // long press and sets mDownX to Float.MAX_VALUE as a marker, which stops
                    // ACTION_UP from clicking.
                    final float slop = SLOP_DP * widget.getResources().getDisplayMetrics().density;
                    if (Math.abs(event.getX() - mDownX) > slop
                            || Math.abs(event.getY() - mDownY) > slop) {
                        cancelLongPress();
                        mDownX = Float.MAX_VALUE;
                    }
                    return false;

                case MotionEvent.ACTION_UP:
                    // Tap mode clicks here only if the finger never left the slop. In long-press
                    // mode, lifting before 500 ms just cancels the pending click below.
                    if (!longPressEnabled && mDownX != Float.MAX_VALUE) {
                        ClickableSpan[] spans = spansAt(widget, spannable, mDownX, mDownY);
                        if (spans.length > 0) {
                            spans[0].onClick(widget);
                        }
                    }
                    cancelLongPress();
                    return false;

                case MotionEvent.ACTION_CANCEL:
                    cancelLongPress();
                    mDownX = Float.MAX_VALUE;
                    return false;

                default:
                    return false;
            }
        }
    }

    /**
     * Needs the end mark to be reachable from the start mark by stepping forward aya by aya,
     * because the walk below only stops on an exact match with the end mark.
     */
    public final void renderPage(LinearLayout container, int page) {
        MetaData.Mark start = app.metaData.startMarkOf(3, page);
        MetaData.Mark end = app.metaData.getEndMark(3, page);

        // Each entry is {sura, first aya, last aya} for the run of ayas that one sura has on this
        // page.
        ArrayList<int[]> renderChunks = new ArrayList<>();

        int curSura = -1;
        int blockStart = start.aya;
        int prevAya = -1;
        int sura = start.sura;
        int aya = start.aya;

        // Trace with sura 2 holding 286 ayas and a page from 2:285 to 3:2: the walk emits
        // {2,285,286} when it crosses into sura 3, and {3,1,2} at the end mark.
        while (true) {
            if (sura != curSura) {
                if (curSura != -1) {
                    renderChunks.add(new int[]{curSura, blockStart, prevAya});
                }
                curSura = sura;
                blockStart = aya;
            }
            if (sura == end.sura && aya == end.aya) {
                if (curSura != -1) {
                    renderChunks.add(new int[]{curSura, blockStart, aya});
                }
                break;
            }
            prevAya = aya;
            aya++;
            if (aya > app.metaData.suraInfo(sura).ayas) {
                aya = 1;
                sura++;
            }
        }

        ViewGroup.MarginLayoutParams pageParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // A page that opens at aya 1 starts with a sura header, so it gets no top margin;
        // otherwise it gets 10 dp.
        pageParams.topMargin = (start.aya == 1) ? 0 : dp(10);
        container.setLayoutParams(pageParams);

        // Shadows the field so the script adjustment does not leak into later renders. Example:
        // field 2 with script 0 gives 1, so the text is 22 sp before scaling.
        int columnCount = this.columnCount;
        if (App.instance.config.arabicScript == 0) {
            columnCount -= 1;
        }
        float ayaTextSize = columnCount + 21;
        textScale = scaleFactor(activity, 2f);
        ayaTextSize *= textScale;

        for (int[] lines : renderChunks) {
            int chunkSuraNo = lines[0];
            int chunkStart = lines[1];
            int chunkEnd = lines[2];

            // Only a chunk that opens a sura gets the header, type and aya count; a chunk
            // continuing a sura from an earlier page starts straight with text.
            if (chunkStart == 1) {
                MetaData.Sura suraData = app.metaData.suraInfo(chunkSuraNo);

                View suraHeader = LayoutInflater.from(activity)
                        .inflate(R.layout.mushaf_sura_header, container, false);
                suraHeader.setBackgroundResource(R.drawable.bg_mushaf_sura_header);

                int headerColor = ContextCompat.getColor(activity, R.color.textPrimary);
                float headerScale = scaleFactor(activity, 1.5f);

                AppCompatImageView nameImg = suraHeader.findViewById(R.id.suraNameImg);
                nameImg.setImageResource(suraData.img);
                nameImg.setColorFilter(headerColor);

                ViewGroup.LayoutParams imgLp = nameImg.getLayoutParams();
                // Header image is 150 by 40 dp times headerScale, which scaleFactor keeps between
                // 1 and 1.5.
                imgLp.width = Math.round(150 * headerScale * activity.getResources().getDisplayMetrics().density);
                imgLp.height = Math.round(40 * headerScale * activity.getResources().getDisplayMetrics().density);
                nameImg.setLayoutParams(imgLp);

                AppCompatTextView suraTypeView = suraHeader.findViewById(R.id.suraType);
                suraTypeView.setTextColor(headerColor);
                suraTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * headerScale);
                suraTypeView.setText(getString(suraData.type == 0 ? R.string.sura_makkiyah : R.string.sura_madaniyah));

                AppCompatTextView suraAyaCountView = suraHeader.findViewById(R.id.suraAyaCount);
                suraAyaCountView.setTextColor(headerColor);
                suraAyaCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * headerScale);
                suraAyaCountView.setText(suraData.ayas + " " + getString(R.string.ayat_name));

                ViewGroup.MarginLayoutParams headerLP = (ViewGroup.MarginLayoutParams) suraHeader.getLayoutParams();
                if (headerLP != null) {
                    // The margin is skipped for the first child so a page that opens with a header
                    // sits flush at the top.
                    headerLP.topMargin = container.getChildCount() > 0 ? dp(10) : 0;
                    suraHeader.setLayoutParams(headerLP);
                }

                container.addView(suraHeader);

                /* --- Bismillah (sura 1 & sura 9 tidak bacaan bismillah) ---- */
                if (chunkSuraNo != 1 && chunkSuraNo != 9) {
                    AppCompatTextView tvBismillah = new AppCompatTextView(activity);
                    // A single character whose glyph comes from bismillah.ttf, picked by script.
                    tvBismillah.setText((app.config.arabicScript == 0) ? "5" : "6");
                    tvBismillah.setGravity(Gravity.CENTER);
                    tvBismillah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f * textScale);
                    tvBismillah.setTextColor(ContextCompat.getColor(activity, R.color.textPrimary));
                    FontHelper.applyCustomFont(tvBismillah, "bismillah.ttf", activity);
                    LinearLayout.LayoutParams bismillahLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, // width
                            ViewGroup.LayoutParams.WRAP_CONTENT  // height
                    );
                    // These margins are raw pixels, not converted through dp().
                    bismillahLp.setMargins(0, 14, 0, 0);
                    tvBismillah.setLayoutParams(bismillahLp);
                    container.addView(tvBismillah);
                }
            }

            SpannableStringBuilder spannable = new SpannableStringBuilder();

            String fontName = "qalammajeed3-android.ttf";

            switch (app.config.arabicScript) {
                case 0:
                    fontName = "qalammajeed3-android.ttf";
                    break;
                default:
                    fontName = "hafs-android.ttf";
                    break;
            }

            final MyConfigQuran ac = app.config;
            // True if any one tajweed rule is on, in which case applyTajweed receives every flag
            // and handles the text colouring.
            boolean useTajweedHighlight = ac.tajweedIkhfa || ac.tajweedIkhfaSyafawi || ac.tajweedIdghamWithoutGhunna || ac.tajweedIdghamWithGhunna
                    || ac.tajweedIdghamMimi || ac.tajweedGhunna || ac.tajweedIqlab || ac.tajweedQalqalah;

            for (int i = chunkStart; i <= chunkEnd; i++) {
                String ayaText = "";
                // A failed lookup or empty text skips the aya entirely, so it gets no span and
                // cannot be highlighted or tapped.
                try {
                    ayaText = (app.config.arabicScript == 0) ? app.arabicTextPrimary.getText(chunkSuraNo, i) : app.arabicTextSecondary.getText(chunkSuraNo, i);
                } catch (Exception ignored) {
                    ayaText = "";
                }
                if (ayaText == null || ayaText.isEmpty()) {
                    continue;
                }

                // Taken before the text is appended, so the aya's span covers its words and its
                // number.
                int ayaStart = spannable.length();
                String ayaFixed = ReaderFix.fixArabicText(app.config.arabicScript, ayaText);

                // A trailing token of at most two non-letter chars is glued to the previous word
                if (ayaFixed != null && !ayaFixed.isEmpty()) {
                    // Trailing spaces are trimmed only to find the last token, and they stay in
                    // the string. Example: "w1 w2 12 " finds "12", a two-character token with no
                    // letter, so the space before it becomes a no-break space and "12" cannot wrap
                    // onto a line by itself.
                    int ayaEnd = ayaFixed.length();
                    while (ayaEnd > 0 && ayaFixed.charAt(ayaEnd - 1) == ' ') {
                        ayaEnd--;
                    }
                    if (ayaEnd > 0) {
                        int lastSpace = ayaFixed.lastIndexOf(' ', ayaEnd - 1);
                        if (lastSpace >= 0) {
                            String lastWord = ayaFixed.substring(lastSpace + 1, ayaEnd);
                            if (lastWord.length() <= 2 && !containsLetter(lastWord)) {
                                StringBuilder sb = new StringBuilder(ayaFixed);
                                sb.setCharAt(lastSpace, '\u00a0');
                                ayaFixed = sb.toString();
                            }
                        }
                    }
                }

                if (useTajweedHighlight) {
                    final MyConfigQuran c = app.config;
                    spannable.append(MyTajweed.applyTajweed(activity, ayaFixed, c.tajweedIkhfa, c.tajweedIkhfaSyafawi, c.tajweedIdghamWithoutGhunna, c.tajweedGhunna, c.tajweedIdghamWithGhunna, c.tajweedIdghamMimi, c.tajweedIqlab, c.tajweedQalqalah));
                } else {
                    spannable.append(ayaFixed);
                }

                // No narrow space before the aya number when the text already ends in a pause mark
                String preEndie = "";
                // Uses 0 when nothing has been appended, which matches none of the listed
                // characters, so a narrow no-break space U+202F is used.
                char lastChar = (spannable.length() > 0) ? spannable.charAt(spannable.length() - 1) : 0;
                if ("\u06d9\u06da\u06db\u06d6\u06d7\u06d8\u0617\u0616\u06e8\u06dc\u0604\u06e0\u066a".indexOf(lastChar) >= 0) {
                    preEndie = "";
                } else {
                    preEndie = "\u202f";
                }
                spannable.append(preEndie).append(ActivityQuran.formatAyaNumber(i));

                // The span ends before the thin space U+2009, so the gap between ayas is not
                // clickable or highlighted.
                int ayaEnd = spannable.length();
                spannable.append("\u2009");

                final int spanSura = chunkSuraNo;
                final int spanAya = i;
                final int spanStart = ayaStart;
                final int spanEnd = ayaEnd;

                // A tap highlights the aya and opens the action sheet. The sheet gets a callback
                // that posts clearHighlightTask after 1000 ms.
                AyaClickableSpan clickableSpan = new AyaClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        highlightAya(spanSura, spanAya);

                        MetaData.Mark ayaMark = new MetaData.Mark();
                        ayaMark.sura = spanSura;
                        ayaMark.aya = spanAya;

                        activity.showAyaActionSheet(v, ayaMark, () -> handler.postDelayed(clearHighlightTask, 1000));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // These fields, not the span's position, are what highlightAya matches on.
                clickableSpan.sura = spanSura;
                clickableSpan.aya = spanAya;
                clickableSpan.start = spanStart;
                clickableSpan.end = spanEnd;

                spannable.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A chunk whose ayas were all skipped adds no view.
            if (spannable.length() == 0) {
                continue;
            }
            final int ayaColor = ContextCompat.getColor(activity, R.color.textPrimary);
            final int dividerPerLineColor = ContextCompat.getColor(
                    activity,
                    R.color.mushafDividerPerLine
            );
            final float textSize = ayaTextSize;

            // A Layout stored as the view's tag takes over from the view's own layout for drawing
            // and measuring. A thin divider is drawn under every line except the last.
            final AppCompatTextView tv = new AppCompatTextView(activity) {
                private final Paint divPaint = new Paint();

                {
                    divPaint.setColor(dividerPerLineColor);
                    divPaint.setStrokeWidth(2f);
                }

                private Layout pickLayout() {
                    Object tag = getTag();
                    return (tag instanceof Layout) ? (Layout) tag : getLayout();
                }

                @Override
                public void onDraw(Canvas canvas) {
                    Layout layout = pickLayout();
                    if (layout == null) {
                        super.onDraw(canvas);
                        return;
                    }

                    // Needed because a layout drawn directly uses the view's paint; buildLayout
                    // builds layouts with the target's paint too.
                    getPaint().setColor(getCurrentTextColor());

                    canvas.save();
                    canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
                    layout.draw(canvas);
                    canvas.restore();

                    // With one line there is nothing to divide. Otherwise each divider sits at a
                    // line's bottom, spans the padded width and uses a 2 px stroke.
                    if (layout.getLineCount() > 1) {
                        int divTop = getTotalPaddingTop();
                        int divLeft = getTotalPaddingLeft() + 0;
                        int divRight = getWidth() - getTotalPaddingRight() - 0;

                        for (int i = 0; i < layout.getLineCount() - 1; i++) {
                            float y = divTop + layout.getLineBottom(i);
                            canvas.drawLine(divLeft, y, divRight, y, divPaint);
                        }
                    }
                }

                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Keeps the measured width but sets the height to the tag layout's height plus
                    // vertical padding, so the view matches the layout it draws.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    Object tag = getTag();
                    if (tag instanceof Layout) {
                        int layoutHeight = ((Layout) tag).getHeight()
                                + getPaddingTop()
                                + getPaddingBottom();
                        setMeasuredDimension(getMeasuredWidth(), layoutHeight);
                    }
                }
            };

            tv.setText(spannable);
            tv.setMovementMethod(ViewPagerMovementMethod.getInstance());
            tv.setTextDirection(View.TEXT_DIRECTION_RTL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ayaTextSize);
            tv.setTextColor(ayaColor);
            tv.setLineSpacing(dp(6), 1.0f);
            tv.setIncludeFontPadding(false);

            // Pages 1 and 2 are centered both ways. Later pages are justified: on API 35 and above
            // through the helper, below it with balanced line breaking plus the layout listener
            // added further down.
            if (page <= 2) {
                tv.setGravity(Gravity.CENTER);
            } else {
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                if (Build.VERSION.SDK_INT >= 35) {
                    ApiLevelHelper.enableInterWordJustification(tv);
                } else {
                    tv.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
                    tv.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                    tv.setEmojiCompatEnabled(false);
                }
            }

            FontHelper.applyCustomFont(tv, fontName, activity);
            // Side padding is the larger of 10 dp and half the text size in scaled pixels.
            // Example: scaledDensity 3 and 24 sp give 36 px, which beats dp(10) = 30 px.
            final float density = getResources().getDisplayMetrics().scaledDensity;
            final int minIndent = dp(10);
            final int textIndent = Math.max(minIndent, Math.round(density * textSize * 0.5f));
            tv.setPadding(textIndent, 0, textIndent, 0);
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lineLp.setMargins(0, 0, 0, 0);
            tv.setLayoutParams(lineLp);

            container.addView(tv);

            // Only justified pages below API 35 get the listener. lastWidth is a one-element
            // holder starting at -1 that the listener can update across calls.
            if (page > 2 && Build.VERSION.SDK_INT < 35) {
                final int[] lastWidth = new int[]{-1};
                tv.addOnLayoutChangeListener(new TextWidthLayoutListener(this, tv, lastWidth, spannable));
            }
        }
    }

    /**
     * True if any character is a letter; an empty string returns false.
     */
    private static boolean containsLetter(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetter(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    public static StaticLayout buildLayout(SpannableStringBuilder sp, AppCompatTextView target, int width, boolean justified) {
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(sp, 0, sp.length(), target.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.RTL)
                .setIncludePad(false);

        if (justified) {
            builder.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
        return builder.build();
    }

    /**
     * Rounds to the nearest pixel, e.g. dp(10) at density 2.75 gives 28.
     */
    public final int dp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void renderContent() {
        // Highlights are cleared before the views are removed, so the parallel lists never point
        // at detached views.
        handler.removeCallbacks(clearHighlightTask);
        clearHighlights();
        if (contentLayout == null) {
            return;
        }
        contentLayout.removeAllViews();
        contentLayout.setClipChildren(false);
        contentLayout.setGravity(Gravity.TOP);

        // Pages 1 and 2 are pushed down by 20% of the screen height, e.g. 480 px on a 2400 px
        // screen.
        int paddingTopPx = (page <= 2) ? Math.round(screenHeight * 0.20f) : 0;

        contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                paddingTopPx,
                contentLayout.getPaddingRight(),
                contentLayout.getPaddingBottom()
        );

        // Any exception from renderPage is swallowed, so a page can be left partly built; the
        // playback highlight is still applied afterwards.
        try {
            renderPage(contentLayout, page);
        } catch (Exception ignored) {
        }

        highlightPlaying();
    }

    /**
     * While MurattalService reports running, the current sura and aya are read as ints from prefs,
     * defaulting to 1, then highlighted and scrolled to. Otherwise any highlight is removed.
     */
    public final void highlightPlaying() {
        if (MurattalService.isRunning) {
            int suraNumber = prefs.getInt("uwnsl", 1);
            int ayatNumber = prefs.getInt("mskdj", 1);

            if (contentLayout == null) {
                return;
            }
            highlightAya(suraNumber, ayatNumber);
            scrollToHighlight();
        } else {
            clearHighlights();
        }
    }

    /**
     * Passes the first and last highlighted views, and posts to the scroll view so the task runs
     * after pending layout.
     */
    public final void scrollToHighlight() {
        if (scrollView == null || contentLayout == null || highlightViews.isEmpty()) return;

        View firstView = highlightViews.get(0);
        View lastView = highlightViews.get(highlightViews.size() - 1);

        scrollView.post(new ScrollToViewTask(this, 4, firstView, lastView));
    }

    public final void highlightAya(int sura, int ayat) {
        // The pending clear is removed and old highlights cleared first, so only one aya is
        // highlighted at a time.
        handler.removeCallbacks(clearHighlightTask);
        clearHighlights();

        if (contentLayout == null) return;

        int highlightColor = ContextCompat.getColor(activity, R.color.highlightGoTo);

        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (!(child instanceof AppCompatTextView)) continue;
            AppCompatTextView tv = (AppCompatTextView) child;
            CharSequence text = tv.getText();
            if (!(text instanceof Spannable)) continue;
            Spannable span = (Spannable) text;

            // Each text view contributes at most one match because of the break. An aya missing
            // from this page leaves both lists empty.
            AyaClickableSpan[] spans = span.getSpans(0, span.length(), AyaClickableSpan.class);
            for (AyaClickableSpan s : spans) {
                if (s.sura == sura && s.aya == ayat) {
                    int start = span.getSpanStart(s);
                    int end = span.getSpanEnd(s);
                    // The bounds check skips a span that is no longer attached (start -1) or whose
                    // range no longer fits the text.
                    if (start >= 0 && end <= span.length() && start < end) {
                        BackgroundColorSpan hlSpan = new BackgroundColorSpan(highlightColor);
                        span.setSpan(hlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        highlightSpans.add(hlSpan);
                        highlightViews.add(tv);
                        tv.invalidate();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each entry is removed in its own try, so one failure does not stop the rest; both lists are
     * emptied in every case.
     */
    public final void clearHighlights() {
        for (int i = 0; i < highlightSpans.size(); i++) {
            try {
                Spannable span = (Spannable) highlightViews.get(i).getText();
                span.removeSpan(highlightSpans.get(i));
                highlightViews.get(i).invalidate();
            } catch (Exception ignored) {
            }
        }
        highlightSpans.clear();
        highlightViews.clear();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to page 1 when there are no arguments or no "page" key.
        page = (getArguments() != null) ? getArguments().getInt("page", 1) : 1;
        View rootView = inflater.inflate(R.layout.fragment_quranmushaf, container, false);
        contentLayout = rootView.findViewById(R.id.contentLayout);

        // scrollView stays null unless the layout root is a ScrollView, and scrollToHighlight then
        // does nothing.
        if (rootView instanceof ScrollView) {
            scrollView = (ScrollView) rootView;
        }

        // Rendering runs here, so the text views and their spans exist before any highlight is
        // applied.
        renderContent();
        return rootView;
    }

    /**
     * Geometric mean of width over 420 dp and height over 900 dp, clamped to between 1 and
     * maxScale. Example: 800 by 1280 dp gives sqrt(1.905 × 1.422) ≈ 1.65. That value is kept with
     * maxScale 2 and capped to 1.5 with maxScale 1.5. A 411 by 891 dp phone falls below 1 and gets
     * 1.
     */
    public static float scaleFactor(Context ctx, float maxScale) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;

        float widthScale = widthDp / 420f;
        float heightScale = heightDp / 900f;

        float scale = (float) Math.sqrt(widthScale * heightScale);

        if (scale < 1f) {
            scale = 1f;
        }

        if (scale > maxScale) {
            scale = maxScale;
        }
        return scale;
    }
}
