/*
 * Configures tabs for a TabLayoutMediator on ActivityQuran. Each tab gets the viewer adapter's
 * page title for its position and a minimum width of minWidth pixels. All three kinds run
 * identical steps, so kind has no effect on the result.
 */
package com.prirovio.alquran;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class QuranTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final ActivityQuran activity;
    /**
     * Applied through View.setMinimumWidth, so the value is in pixels, not dp.
     */
    public final int minWidth;

    public QuranTabConfigurator(ActivityQuran host, int width, int kind) {
        this.kind = kind;
        this.activity = host;
        this.minWidth = width;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int kind = this.kind;
        int minimumWidth = this.minWidth;
        ActivityQuran host = this.activity;
        switch (kind) {
            case 0:
                tab.setText(host.viewerAdapter.getPageTitle(position));
                View sura = tab.view;
                // tab.view can be null, in which case only the title is set.
                if (sura != null) sura.setMinimumWidth(minimumWidth);
                return;
            case 1:
                tab.setText(host.viewerAdapter.getPageTitle(position));
                View juz = tab.view;
                if (juz != null) juz.setMinimumWidth(minimumWidth);
                return;
            default:
                tab.setText(host.viewerAdapter.getPageTitle(position));
                View page = tab.view;
                if (page != null) page.setMinimumWidth(minimumWidth);
                return;
        }
    }
}
