/*
 * Replaces the open bottom sheet with a translation sheet for the mark's sura and aya. The click
 * builds a new BottomSheetDialog with a ViewPager2 of translations linked to tabs, a title, and
 * previous and next buttons. A single sura-and-aya array is shared by the adapter, the UI updater
 * and both navigation listeners. The updater runs once before the new sheet is shown, and the
 * original dialog is dismissed last.
 */
package com.prirovio.alquran;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.prirovio.alquran.data.MetaData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import unnamed.AyahNavigationListener;
import unnamed.QuranCallbacks;
import unnamed.TranslationSheetShowListener;
import unnamed.UiUpdateTask;

public final class TranslationSheetOpener implements View.OnClickListener {
    public final ActivityQuran activity;
    /**
     * Only its sura and aya are read, and they are copied into a new array, so nothing below can
     * change the mark itself.
     */
    public final MetaData.Mark mark;
    public final BottomSheetDialog dialog;

    public TranslationSheetOpener(ActivityQuran host, MetaData.Mark mark, BottomSheetDialog dialog) {
        this.activity = host;
        this.mark = mark;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActivityQuran host = this.activity;
        View sheetView = host
                .getLayoutInflater()
                .inflate(R.layout.bottom_translation, null);
        BottomSheetDialog sheet = new BottomSheetDialog(host, R.style.AndiBottomSheetDialog);
        sheet.setContentView(sheetView);
        AppCompatTextView func_transl_title = sheetView.findViewById(R.id.translationTitle);
        AppCompatTextView func_transl_prev = sheetView.findViewById(R.id.btnPrev);
        AppCompatTextView func_transl_next = sheetView.findViewById(R.id.btnNext);
        TabLayout func_tabLayout = sheetView.findViewById(R.id.tabLayout);
        ViewPager2 func_translationPager = sheetView.findViewById(R.id.translationPager);
        // One array instance, not copies: every object below receives the same reference, so a
        // change made through one is seen by all.
        int[] param_transl_mark = {this.mark.sura, this.mark.aya};
        TranslationAdapter func_adapter = new TranslationAdapter(host, param_transl_mark);
        func_translationPager.setAdapter(func_adapter);
        new TabLayoutMediator(
                func_tabLayout,
                func_translationPager,
                new QuranCallbacks(host)
        ).attach();
        // A one-element array holds the updater so both navigation listeners can be given a
        // reference to it. The previous button's listener gets 0 and the next button's gets 1.
        Runnable[] func_updateUi = {new UiUpdateTask(
                host,
                param_transl_mark,
                func_transl_title,
                func_transl_prev,
                func_transl_next,
                func_adapter
        )};
        func_transl_prev.setOnClickListener(new AyahNavigationListener(param_transl_mark, func_updateUi, 0));
        func_transl_next.setOnClickListener(new AyahNavigationListener(param_transl_mark, func_updateUi, 1));
        // Sixty-five percent of the screen height in pixels, truncated; 2400 px gives 1560. The
        // show listener receives this value along with the sheet view.
        int const_heightPx = (int) (host.getResources().getDisplayMetrics().heightPixels * 0.65f);
        sheet.setOnShowListener(new TranslationSheetShowListener(host, sheetView, const_heightPx));
        func_updateUi[0].run();
        sheet.show();
        // The original dialog is dismissed only after the new sheet's show has been called.
        this.dialog.dismiss();
    }
}
