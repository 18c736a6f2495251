/*
 * Shows the main list screen: a three-page ViewPager2 of surah, juz and bookmark fragments kept in
 * step with a TabLayout, plus toolbar buttons and a four-entry quick-action menu. The shared
 * config is loaded in onCreate and onResume and saved in onPause, and onResume applies its
 * fullscreen flag to the window. During creation a cloud export is started when a stored flag asks
 * for one. When a position is picked, onPositionSelected either opens ActivityQuran in mushaf mode
 * at once or first shows the reading-mode dialog, and startQuranActivity passes paging, sura and
 * aya as intent extras.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.prirovio.alquran.bookmarkonline.AuthExport;
import com.prirovio.alquran.configs.MyConfigQuran;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import unnamed.ActivityListActionHandler;
import unnamed.ActivityListClickListener;
import unnamed.QuickActionClickListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityList extends ActivityBase {
    public static final int DEFAULT_INDEX = 0;
    public AppCompatImageButton searchButton;
    public AppCompatImageButton surahButton;
    public AppCompatImageButton menuButton;
    public AppCompatImageButton sortBookmarkButton;
    public AppCompatImageButton reloadImportButton;
    public ViewPager2 pager;

    /**
     * Serves one fragment per tab; positions 0, 1 and 2 must match the order in which onCreate
     * adds the sura, juz and bookmark tabs, because tab and page indexes are passed to each other
     * unchanged.
     */
    public static class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        @NonNull
        public Fragment createFragment(int i) {
            // The default label falls through to case 0, so any position outside 0 to 2 yields a
            // FragmentSurah instead of failing.
            switch (i) {
                default:
                case 0:
                    return new FragmentSurah();
                case 1:
                    return new FragmentJuz();
                case 2:
                    return new FragmentBookmark();
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate and before the light-theme check further down, so every
        // config value read during creation is the last saved one.
        App.instance.config.load(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listsurajuz);

        CoordinatorLayout rootView = findViewById(R.id.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(14));

        Toolbar toolbar = findViewById(R.id.toolbarCustom);
        toolbar.setNavigationOnClickListener(new ActivityListClickListener(this,0));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        TabLayout.Tab sura = tabLayout.newTab().setText(getResources().getString(R.string.tab_sura));
        TabLayout.Tab juz = tabLayout.newTab().setText(getResources().getString(R.string.tab_juz));
        TabLayout.Tab bookmark = tabLayout.newTab().setText(getResources().getString(R.string.tab_bookmark));
        tabLayout.addTab(sura);
        tabLayout.addTab(juz);
        tabLayout.addTab(bookmark);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The divider is only made visible for dark themes; in a light theme it keeps the
        // visibility the layout gives it.
        if (!App.instance.config.isLightTheme(this)) findViewById(R.id.dividerOnlyForDark).setVisibility(View.VISIBLE);

        pager = findViewById(R.id.pagerList);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), getLifecycle());
        pager.setAdapter(adapter);
        // Swiping to a page selects the tab at the same index, and the tab listener below does the
        // reverse, so pager and tabs stay on one position whichever the user touches.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Builds the menu that menuButton opens; ids 1 to 4 tag the settings, last-read, rate and
        // about entries.
        QuickAction qA = new QuickAction(this);
        ActionItem actSetting = new ActionItem(1, getResources().getString(R.string.go_to_setting), ContextCompat.getDrawable(this, R.drawable.ic_menu_qc_setting));
        ActionItem actReading = new ActionItem(2, getResources().getString(R.string.go_to_last_read), ContextCompat.getDrawable(this, R.drawable.ic_menu_qc_lastread));
        ActionItem actRate = new ActionItem(3, getResources().getString(R.string.go_to_rate), ContextCompat.getDrawable(this, R.drawable.ic_menu_qc_rate));
        ActionItem actAbout = new ActionItem(4, getResources().getString(R.string.go_to_about), ContextCompat.getDrawable(this, R.drawable.ic_menu_qc_info));

        qA.a(actSetting);
        qA.a(actReading);
        qA.a(actRate);
        qA.a(actAbout);
        qA.j = new ActivityListActionHandler(this);

        searchButton = findViewById(R.id.buttonGoToSearch);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new ActivityListClickListener(this,1));

        surahButton = findViewById(R.id.buttonGoToSura);
        surahButton.setVisibility(View.VISIBLE);
        surahButton.setOnClickListener(new ActivityListClickListener(this,2));

        menuButton = findViewById(R.id.buttonMenu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(new QuickActionClickListener(qA,0));

        sortBookmarkButton = findViewById(R.id.buttonSortBookmark);
        sortBookmarkButton.setVisibility(View.GONE);
        reloadImportButton = findViewById(R.id.buttonReloadImport);
        reloadImportButton.setVisibility(View.GONE);

        // The export starts only when every check passes in order: cloudNeedChange is true (false
        // when missing), the device is online, sync is available and a Firebase user is signed in.
        SharedPreferences prefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        boolean cloudNeedChange = prefs.getBoolean("cloudNeedChange", false);
        if (cloudNeedChange) {
            if (App.isOnline(this)) {
                if (App.isSyncAvailable(this)) {
                    // Any exception while getting the user or starting the export is caught and
                    // dropped, so onCreate still completes.
                    try {
                        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                        if (firebaseUser != null) {
                            AuthExport exportCloud = new AuthExport();
                            exportCloud.exportData(this, firebaseUser, false, true, new ActivityListActionHandler(this));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // Saves the config before the activity leaves the foreground; onResume loads it again.
        App.instance.config.save(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded after super.onResume so the fullscreen flag used just below is the last saved
        // value.
        App.instance.config.load(this);
        Window window = getWindow();
        // From API 30 the insets controller hides or shows the status and navigation bars
        // together; older versions toggle only FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (App.instance.config.fullscreen) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ResourcesLoaderHelper.setSystemBarsBehavior(controller);
                } else {
                    controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            if (App.instance.config.fullscreen) {
                // OR sets just the fullscreen bit and AND with its complement clears just that
                // bit, leaving every other window flag as it was; setAttributes then applies the
                // changed params.
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            window.setAttributes(params);
        }
    }

    @Override
    public final void onPositionSelected(final int sura, final int aya, int paging) {
        // Paging 2 skips the dialog: it stores readingMode 1, saves the config and opens the
        // reader with paging 3, the same value the dialog's mushaf choice uses.
        if (paging == 2) {
            MyConfigQuran config = App.instance.config;
            config.readingMode = 1;
            config.save(this);
            startQuranActivity(3, sura, aya);
        } else {
            // For the list choice, paging 1 maps to 2 and any other value maps to 1; for example
            // paging 0 opens the list with PAGING 1.
            int pagingList = 1;
            if (paging == 1) pagingList = 2;
            // A final copy is needed because pagingList is reassigned and the anonymous callback
            // can only capture effectively final locals.
            final int finalPagingList = pagingList;

            showReadingModeDialog(new ReadingModeCallback() {
                @Override
                public void openMushaf() {
                    startQuranActivity(3, sura, aya);
                }

                @Override
                public void openList() {
                    startQuranActivity(finalPagingList, sura, aya);
                }
            });
        }
    }

    /**
     * Shows the same reading-mode dialog as onPositionSelected, but hands the choice to a
     * ViewAsCallback built from the sura, aya and launcher.
     */
    public final void openAya(int sura, int aya, ReaderPagingLauncher launcher) {
        showReadingModeDialog(new ViewAsCallback(this, sura, aya, launcher));
    }

    /**
     * FLASH_AYA is always set to true; sura and aya are passed through unchanged.
     */
    public final void startQuranActivity(int paging, int sura, int aya) {
        Intent intent = new Intent(this, ActivityQuran.class);
        intent.putExtra("PAGING", paging);
        intent.putExtra("SURA", sura);
        intent.putExtra("AYA", aya);
        intent.putExtra("FLASH_AYA", true);
        startActivity(intent);
    }
}
