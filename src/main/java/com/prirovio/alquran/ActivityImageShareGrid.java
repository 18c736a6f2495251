/*
 * Shows a grid of the background images a verse card can use and keeps the verse extras it was
 * opened with in public fields. onCreate applies the theme and fullscreen setting, reads the
 * extras, binds ImageAdapterGridView to the grid, and hands item clicks to GridItemClickListener
 * with this activity and code 1. For non-premium users it starts gathering ad consent through the
 * consent manager, with a callback that also receives this activity. Each grid cell loads one
 * entry of imageResIds with Glide and sets its overlay color the same way the detail screen does.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.helpers.AnimCompat;
import com.bumptech.glide.Glide;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdsConsentCallback;
import unnamed.GridItemClickListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

/**
 * Grid positions map one to one onto imageResIds, which is how the adapter finds each cell's
 * image.
 */
public class ActivityImageShareGrid extends AppCompatActivity
{
    // Fields
    public final Integer[] imageResIds = {
            // bgVerse
            R.drawable.bg1,
            // bgVerse-1
            R.drawable.bg1a,
            R.drawable.bg1b,
            R.drawable.bg1c,
            R.drawable.bg1d,
            R.drawable.bg1e,
            R.drawable.bg1f,
            R.drawable.bg1g,
            // bgVerse-2
            R.drawable.bg2a,
            R.drawable.bg2b,
            R.drawable.bg2c,
            R.drawable.bg2d,
            R.drawable.bg2e,
            R.drawable.bg2f,
            R.drawable.bg2g,
            R.drawable.bg2h,
            R.drawable.bg2i,
            R.drawable.bg2j,
            R.drawable.bg2k,
            R.drawable.bg2l,
            R.drawable.bg2m,
            R.drawable.bg2n,
            R.drawable.bg2o,
            // bgVerse-3
            R.drawable.bg3a,
            R.drawable.bg3b,
            R.drawable.bg3c,
            R.drawable.bg3d,
            R.drawable.bg3e,
            R.drawable.bg3f,
            R.drawable.bg3g,
            // bgVerse-4
            R.drawable.bg4a,
            R.drawable.bg4b,
            R.drawable.bg4c,
            R.drawable.bg4d,
            R.drawable.bg4e,
            R.drawable.bg4f,
            R.drawable.bg4g,
            R.drawable.bg4h};

    /**
     * Filled from the intent extras, where getString gives null for a missing key; they are only
     * stored here, in public fields reachable through the activity the listeners receive.
     */
    public String arabicVerse = "", arabicNumberText = "";
    public String latinVerse = "", translationVerse = "", qsReference = "";

    public final AtomicBoolean adsRequested = new AtomicBoolean(false);
    /**
     * Set only when the user is not premium, and null otherwise.
     */
    public GoogleMobileAdsConsentManager consentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Apply theme
        App.instance.config.applyTheme(this);

        // The theme is applied first so it is in place before inflation.
        super.onCreate(savedInstanceState);

        AnimCompat.suppressExitTransition(this);

        // View
        setContentView(R.layout.activity_image_share_grid);

        // Set action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            // Set title
            getSupportActionBar().setTitle(getString(R.string.share_image_collection_title));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) findViewById(R.id.rootView), new ViewListenerDispatcher(8));

        // Apply Auto hide / show option
        Window window = getWindow();

        // Same fullscreen handling as the detail screen: the insets controller on API 30 and up,
        // FLAG_FULLSCREEN bits before that.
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

        // Get extras
        if (getIntent().getExtras() != null)
        {
            arabicVerse = Objects.requireNonNull(getIntent().getExtras()).getString("arabic");
            arabicNumberText = Objects.requireNonNull(getIntent().getExtras()).getString("arabicNumber");
            latinVerse = Objects.requireNonNull(getIntent().getExtras()).getString("latin");
            translationVerse = Objects.requireNonNull(getIntent().getExtras()).getString("translation");
            qsReference = Objects.requireNonNull(getIntent().getExtras()).getString("qs");
        } else finish();

        // Grid view
        GridView gridview = findViewById(R.id.gridImageShare);

        // Adapter
        gridview.setAdapter(new ImageAdapterGridView(this));

        // Listener
        gridview.setOnItemClickListener(new GridItemClickListener(this, 1));

        // Load AdMob
        if (!App.isPremium(this))
        {
            // Gather ads consent
            consentManager = GoogleMobileAdsConsentManager.getInstance(this);
            // The callback object, given this activity and code 3, receives the outcome of consent
            // gathering.
            consentManager.gatherConsent(this, new AdsConsentCallback(this, 3));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow closes the grid.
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

        AnimCompat.suppressEnterTransition(this);
    }

    // Image Adapter
    public class ImageAdapterGridView extends BaseAdapter
    {
        /**
         * Context used to inflate rows and resolve overlay colors; image loads use the outer
         * activity instead.
         */
        private final Context mContext;

        // Constructor
        public ImageAdapterGridView(Context mContext)
        {
            this.mContext = mContext;
        }

        @Override
        public int getCount()
        {
            // One cell per image id.
            return imageResIds.length;
        }

        @Override
        public Object getItem(int position)
        {
            // No item object or id is exposed, so a cell is identified only by its position.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused as is; everything below is set again on every call, so a
            // reused cell shows the new position's image and overlay.
            if (convertView == null)
            { // inflate the row if it's not recycled
                convertView = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.row_image_share, parent, false);
            }

            // Load image background
            AppCompatImageView backgroundImage = convertView.findViewById(R.id.imageBackground);

            // Glide is bound to the activity, and loading into a reused ImageView replaces any
            // earlier request for that view.
            Glide.with(ActivityImageShareGrid.this)
                    .as(Drawable.class)
                    .load(imageResIds[position])
                    .fitCenter()
                    .into(backgroundImage);

            // Get transparent layer and set
            RelativeLayout transparentContainer = convertView.findViewById(R.id.transparentLayout);

            // Set transparent layer
            if (imageResIds[position] == R.drawable.bg1) transparentContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.whiteEveryWhere));
            else transparentContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgShare80));

            // Only bg1, at position 0, gets the whiteEveryWhere overlay; every other image gets
            // bgShare80.
            return convertView;
        }
    }
}
