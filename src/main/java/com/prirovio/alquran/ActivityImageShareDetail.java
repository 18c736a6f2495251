/*
 * Lays out a verse card for sharing: a chosen background image with an overlay color, a badge, and
 * a stack of message, Arabic, Latin, translation and reference text that the user can drag up and
 * down and toggle with check boxes. onCreate reads the verse and image id from the intent extras
 * and sizes the text from the combined character count and the screen size class. It then binds
 * the views and calls updateTextViews, which rebuilds every text view from the show flags and size
 * fields. Those flags and sizes are public fields, and the check box and button listeners each
 * receive this activity and an integer code. getBitmapFromView renders a laid-out view into a
 * bitmap.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.arabic.TextViewArabic;
import com.prirovio.alquran.helpers.AnimCompat;
import com.prirovio.alquran.helpers.FontHelper;
import com.prirovio.alquran.tajweed.MyTajweed;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Objects;

import unnamed.ButtonClickListener;
import unnamed.ImageShareToggleListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityImageShareDetail extends AppCompatActivity
{
    // Fields
    public final boolean showBadge = true;

    /**
     * Drawable id from the "imgResID" extra, which getInt reads as 0 when absent; it is loaded
     * into the background view and compared with R.drawable.bg1 to pick the overlay color.
     */
    public int imageResId;
    /**
     * Flags that updateTextViews reads to show or hide each section; the check boxes start from
     * these values, and onCreate clears showLatin for the two longest character-count bands.
     */
    public boolean showArabic = true, showTajweed = true, showLatin = true, showTranslation = true;
    /**
     * Sizes in sp that onCreate replaces; textSizeSmall and textSizeLarge end up six below and six
     * above textSize, and screenSizeBoost is added only to the Arabic size.
     */
    public int screenSizeBoost = 0, textSize = 14, textSizeSmall = 14 - 5, textSizeLarge = 14 + 5;

    /**
     * Self reference set in onCreate and used as the Context for Glide, colors, fonts and tajweed
     * spans.
     */
    public ActivityImageShareDetail activity;
    public RelativeLayout textContainer, imageContainer, transparentContainer;
    public AppCompatImageView backgroundImage, badgeImage;
    public AppCompatCheckBox arabicCheckBox, tajweedCheckBox, latinCheckBox, translationCheckBox, badgeCheckBox;
    public AppCompatTextView saysText, translationText, qsText, badgeDomainText;
    public TextViewArabic arabicText;
    public AppCompatTextView latinText;

    /**
     * Text for saysText, read from R.string.msg_share_say in onCreate.
     */
    public String shareMessage = "";

    /**
     * Filled from intent extras; every verse field except qsReference is summed into the character
     * count that picks textSize.
     */
    public String arabicVerse = "", arabicNumberText = "";
    public String latinVerse = "", translationVerse = "", qsReference = "";


    // Render a measured view into a bitmap
    public static Bitmap getBitmapFromView(View view)
    {
        // Sized from the measured dimensions, so the view must already be measured with a non-zero
        // width and height or createBitmap throws; ARGB_8888 takes four bytes per pixel, about 4.7
        // MB for a 1080 by 1080 view.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out again at its current bounds before drawing it into the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Order matters: the extras must be read before the character count, the sizes must be settled
     * before updateTextViews, and each check box gets its state before its listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Apply theme
        App.instance.config.applyTheme(this);

        // The theme is applied before this call so it is in effect when the layout is inflated.
        super.onCreate(savedInstanceState);

        // Set current activity
        activity = this;

        AnimCompat.suppressExitTransition(activity);

        // Set content view
        setContentView(R.layout.activity_image_share_detail);

        // Set action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener((CoordinatorLayout) findViewById(R.id.rootView), new ViewListenerDispatcher(7));

        // Apply Auto hide / show option
        Window window = getWindow();

        // API 30 and up hide or show both bar types through the insets controller; older releases
        // set or clear FLAG_FULLSCREEN in the window attributes instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            WindowInsetsController insetsController = window.getInsetsController();

            if (insetsController != null)
            {
                if (App.instance.config.fullscreen)
                {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ResourcesLoaderHelper.setSystemBarsBehavior(insetsController);
                }
                else insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        }
        else
        {
            WindowManager.LayoutParams attrs = window.getAttributes();

            if (App.instance.config.fullscreen) attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            else attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;

            window.setAttributes(attrs);
        }

        // Get string
        shareMessage = getResources().getString(R.string.msg_share_say);

        // Get extras
        if (getIntent().getExtras() != null)
        {
            // getString returns null for any missing key, so these fields can hold null after this
            // block.
            imageResId = Objects.requireNonNull(getIntent().getExtras()).getInt("imgResID");
            arabicVerse = Objects.requireNonNull(getIntent().getExtras()).getString("arabic");
            arabicNumberText = Objects.requireNonNull(getIntent().getExtras()).getString("arabicNumber");
            latinVerse = Objects.requireNonNull(getIntent().getExtras()).getString("latin");
            translationVerse = Objects.requireNonNull(getIntent().getExtras()).getString("translation");
            qsReference = Objects.requireNonNull(getIntent().getExtras()).getString("qs");
        } else finish();

        // Set Title
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Strips every parenthesis from the reference, e.g. "(2:255)" becomes "2:255"; a null
            // qsReference throws NullPointerException, and the catch leaves the default title.
            try
            {
                // Remove bracket from Title
                String title = qsReference.replaceAll("[()]", "");
                getSupportActionBar().setTitle(title);
            }
            catch (NullPointerException ignored) {}
        }

        // Set background image
        imageContainer = findViewById(R.id.imageContainer);
        transparentContainer = findViewById(R.id.transparentContrainer);
        backgroundImage = findViewById(R.id.imageBg);

        // Glide bound to the activity follows its lifecycle; fitCenter scales the whole image into
        // the view without cropping.
        Glide.with(activity)
                .as(Drawable.class)
                .load(imageResId)
                .fitCenter()
                .into(backgroundImage);

        // Set transparent layer
        if (imageResId == R.drawable.bg1) transparentContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.whiteEveryWhere));
        else transparentContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgShare80));

        // Set image badge
        badgeImage = findViewById(R.id.badgeImage);
        badgeDomainText = findViewById(R.id.badgeDomain);

        // Calculate total of characters
        final int charCount = (arabicVerse + arabicNumberText + latinVerse + translationVerse).length();

        // Check screen size
        Configuration configuration = getResources().getConfiguration();
        // Keeps only the size class bits; LARGE and XLARGE then get an Arabic boost and fixed
        // badge sizes, while other classes keep the layout defaults.
        int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        final boolean isLargeScreen = screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE;
        final boolean isXLargeScreen = screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        // Get width & height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Get screen density
        final int screenDensity = metrics.densityDpi;

        // Large screen
        if (isLargeScreen)
        {
            // Arabic text size boost
            screenSizeBoost = 3;

            // Set image badge size
            if (screenDensity <= DisplayMetrics.DENSITY_DEFAULT)
            {
                // Badge dimensions are raw pixels in the layout params; screens at or below
                // DENSITY_DEFAULT (160 dpi) get the smaller pair.
                badgeImage.getLayoutParams().width = 133;
                badgeImage.getLayoutParams().height = 22;
                badgeImage.requestLayout();

                // Set image badge text size
                badgeDomainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            }
            else
            {
                // Higher densities get a larger badge with about the same 6 to 1 width-to-height
                // ratio.
                badgeImage.getLayoutParams().width = 217;
                badgeImage.getLayoutParams().height = 36;
                badgeImage.requestLayout();

                // Set image badge text size
                badgeDomainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            }
        }

        // xLarge screen
        if (isXLargeScreen)
        {
            // Arabic text size boost
            screenSizeBoost = 4;

            // Set image badge size
            if (screenDensity <= DisplayMetrics.DENSITY_DEFAULT)
            {
                // The two size classes exclude each other, so at most one of these badge blocks
                // runs.
                badgeImage.getLayoutParams().width = 224;
                badgeImage.getLayoutParams().height = 37;
                badgeImage.requestLayout();

                // Set image badge text size
                badgeDomainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
            }
            else
            {
                badgeImage.getLayoutParams().width = 424;
                badgeImage.getLayoutParams().height = 70;
                badgeImage.requestLayout();

                // Set image badge text size
                badgeDomainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
            }
        }

        // Set text size
        if (charCount > 3000)
        {
            // Above 3000 characters the base drops to 6, giving 11 on a large screen and 16 on an
            // extra-large one.
            showLatin = false; // Hide latin

            textSize = 6;

            if (isLargeScreen) textSize = 6 + 5;
            if (isXLargeScreen) textSize = textSize + 5 + 5;
        }
        else if (charCount < 100)
        {
            // The base size falls from 14 to 7 as the text grows, and each band adds its own boost
            // per screen class, e.g. 500 characters on a large screen gives 12 + 3 + 3 = 18.
            textSize = 14;

            if (isLargeScreen) textSize = textSize + 8 + 8;
            if (isXLargeScreen) textSize = textSize + 11 + 11;
        }
        else if (charCount < 420)
        {
            textSize = 13;

            if (isLargeScreen) textSize = textSize + 6 + 7;
            if (isXLargeScreen) textSize = textSize + 10 + 10;
        }
        else if (charCount < 800)
        {
            textSize = 12;

            if (isLargeScreen) textSize = textSize + 3 + 3;
            if (isXLargeScreen) textSize = textSize + 8 + 8;
        }
        else if (charCount < 1050)
        {
            textSize = 11;

            if (isLargeScreen) textSize = textSize + 3 + 3;
            if (isXLargeScreen) textSize = textSize + 7 + 8;
        }
        else if (charCount < 1300)
        {
            textSize = 10;

            if (isLargeScreen) textSize = textSize + 3 + 3;
            if (isXLargeScreen) textSize = textSize + 7 + 7;
        }
        else if (charCount < 1600)
        {
            textSize = 9;

            if (isLargeScreen) textSize = textSize + 2 + 3;
            if (isXLargeScreen) textSize = textSize + 6 + 7;
        }
        else if (charCount < 2000)
        {
            textSize = 8;

            if (isLargeScreen) textSize = textSize + 2 + 2;
            if (isXLargeScreen) textSize = textSize + 6 + 6;
        }
        else if (charCount < 3000)
        {
            // From 2000 to 2999 characters the Latin line is hidden too, with base 7.
            showLatin = false; // Hide latin

            textSize = 7;

            if (isLargeScreen) textSize = textSize + 2 + 2;
            if (isXLargeScreen) textSize = textSize + 5 + 6;
        }

        // Adjust to small smallest width
        float widthInDp = metrics.widthPixels / metrics.density;

        // Small screens, or normal ones at most 320 dp wide, lose 4 sp; e.g. 720 px at density
        // 2.25 is 320 dp, so a base of 14 becomes 10.
        if (screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL ||(screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL && widthInDp <= 320))
        {
            textSize = textSize - 4;
        }

        // Change value for textSizeSmall
        textSizeSmall = textSize - 6;
        // For a textSize of 18 this gives a range of 12 to 24.
        textSizeLarge = textSize + 6;

        // Container
        textContainer = findViewById(R.id.textContainer);

        // CheckBox
        arabicCheckBox = findViewById(R.id.checkArabic);
        tajweedCheckBox = findViewById(R.id.checkTajweed);

        latinCheckBox = findViewById(R.id.checkLatin);

        translationCheckBox = findViewById(R.id.checkTranslation);

        badgeCheckBox = findViewById(R.id.checkBadge);

        // TextView
        saysText = findViewById(R.id.tvSays);

        arabicText = findViewById(R.id.tvArabic);
        latinText = findViewById(R.id.tvLatin);

        translationText = findViewById(R.id.tvTranslation);

        qsText = findViewById(R.id.tvQs);

        // Update TextViews
        updateTextViews();

        // Detect drag move up and down
        textContainer.setOnTouchListener(new DragUpDownTextView());

        // Checkboxes listener
        arabicCheckBox.setChecked(showArabic);
        // Each box is checked before its listener is attached, so setting the start state does not
        // fire the listener; each listener is told apart by its integer code.
        arabicCheckBox.setOnCheckedChangeListener(new ImageShareToggleListener(this, 4));
        tajweedCheckBox.setChecked(showTajweed);
        tajweedCheckBox.setOnCheckedChangeListener(new ImageShareToggleListener(this, 2));
        latinCheckBox.setChecked(showLatin);
        latinCheckBox.setOnCheckedChangeListener(new ImageShareToggleListener(this, 1));
        translationCheckBox.setChecked(showTranslation);
        translationCheckBox.setOnCheckedChangeListener(new ImageShareToggleListener(this, 0));
        badgeCheckBox.setChecked(showBadge);
        badgeCheckBox.setOnCheckedChangeListener(new ImageShareToggleListener(this, 3));

        // Buttons listener
        findViewById(R.id.btnPlus).setOnClickListener(new ButtonClickListener(this, 0));
        // The plus, minus and share buttons use one listener class with codes 0, 1 and 2.
        findViewById(R.id.btnMinus).setOnClickListener(new ButtonClickListener(this, 1));

        // Share button
        ExtendedFloatingActionButton fabShare = findViewById(R.id.fabShare);
        fabShare.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.accentOne));
        fabShare.setOnClickListener(new ButtonClickListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow, enabled in onCreate, finishes this activity.
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        AnimCompat.suppressEnterTransition(activity);
    }

    // Listener
    public float dX;

    /**
     * Moves the touched view vertically with the finger, keeping the grab point under it; the
     * offset lives in the outer dX field between events.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @SuppressWarnings({"deprecation"})
    public class DragUpDownTextView implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            // Offset between view position and first touch : dX

            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    // Offset from the finger to the view's top in screen coordinates: a view at y
                    // 200 touched at raw y 500 gives dX -300.
                    dX = view.getY() - event.getRawY();
                    break;
                // Returning true for ACTION_DOWN is what makes the view receive the MOVE events
                // that follow; these other actions are consumed without any change.
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_UP:
                    break;

                // With dX -300, a finger at raw y 560 puts the view at y 260; a zero duration
                // makes the move immediate.
                case MotionEvent.ACTION_MOVE:
                    // Add dX to current touch position to get new Y

                    view.animate()
                            .y(event.getRawY() + dX)
                            .setDuration(0)
                            .start();
                    break;

                default:
                    // Any other action, such as ACTION_CANCEL, is left unhandled.
                    return false;
            }

            return true;
        }
    }

    // Set TextView
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @SuppressLint({})
    public final void updateTextViews()
    {
        // Says text : set message

        // Message
        saysText.setText(shareMessage);
        // Size
        saysText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 3);

        // Arabic text
        if (showArabic)
        {
            // Each section sets its visibility in both branches, so a new call fully redraws the
            // card after a flag or size changes. The Arabic size is textSize plus 3 for script 0
            // or 5 otherwise, plus screenSizeBoost; the unitless setTextSize uses sp, so 18 + 5 +
            // 3 gives 26.
            arabicText.setVisibility(View.VISIBLE);

            // Alignment center
            arabicText.setGravity(Gravity.CENTER);

            // Arabic text size
            arabicText.setTextSize(textSize + (App.instance.config.arabicScript != 0 ? 5 : 3) + screenSizeBoost);

            if (showTajweed)
            {
                // Tajweed arabic verse
                SpannableString tajweedArabicVerse = MyTajweed.applyTajweed(activity, arabicVerse, true, true, true, true, true, true, true, true);
                // Tajweed spans cover only the verse; the number is appended after it without
                // styling.
                SpannableStringBuilder arabicTajweedBuilder = new SpannableStringBuilder();
                arabicTajweedBuilder.append(tajweedArabicVerse);
                arabicTajweedBuilder.append(arabicNumberText);

                arabicText.setText(arabicTajweedBuilder);
            }
            else
            {
                // Plain concatenation with no tajweed spans.
                arabicText.setText(arabicVerse + arabicNumberText);
            }

            // Apply arabic font
            FontHelper.applyCustomFont(arabicText, App.instance.config.arabicScript == 0 ? "qalammajeed3-android.ttf" : "hafs-android.ttf", activity);
        }
        else arabicText.setVisibility(View.GONE);

        // Latin text
        if (showLatin)
        {
            latinText.setVisibility(View.VISIBLE);

            // latinType 1 shows the verse as plain text in times.ttf; any other value parses it as
            // HTML and uses rr.ttf.
            if (App.instance.config.latinType == 1)
            {
                // Text size
                latinText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                // Apply font
                FontHelper.applyCustomFont(latinText, "times.ttf", activity);

                // Set text
                latinText.setText(latinVerse);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        latinText.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
                    }
                    else latinText.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
                } catch (Exception ignored) {}
            }
            else
            {
                // Text format : HTML
                latinText.setText(Html.fromHtml(latinVerse, Html.FROM_HTML_MODE_LEGACY));
                // Text size
                latinText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                // Font type
                FontHelper.applyCustomFont(latinText, "rr.ttf", activity);
            }
        }
        else latinText.setVisibility(View.GONE);

        // Translation text
        if (showTranslation)
        {
            translationText.setVisibility(View.VISIBLE);

            translationText.setText(translationVerse);
            translationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            FontHelper.applyCustomFont(translationText, "rr.ttf", activity);
        }
        else translationText.setVisibility(View.GONE);

        // QS text
        qsText.setText(qsReference);
        // The reference is always visible at one sp under textSize, and the says line is three
        // under, e.g. 17 and 15 for a textSize of 18.
        qsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 1);
    }
}
