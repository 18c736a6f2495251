/*
 * Handles the reading-mode choice for one sura and aya. Mushaf goes straight to the launcher; the
 * list mode first shows a dialog offering paging by sura or by juz. Both rows share one
 * HomeBillingListener built on the launcher and pass it a choice index, so the launch happens
 * after the user picks a row.
 */
package com.prirovio.alquran;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DialogChoiceClickListener;

/**
 * Reading-mode answer for one aya: mushaf opens the page view at once, the list asks first whether
 * to page by sura or by juz.
 */
public final class ViewAsCallback implements ActivityBase.ReadingModeCallback {
    public final ActivityBase host;
    public final int sura;
    public final int aya;
    public final ActivityBase.ReaderPagingLauncher launcher;

    public ViewAsCallback(ActivityBase host, int sura, int aya, ActivityBase.ReaderPagingLauncher launcher) {
        this.host = host;
        this.sura = sura;
        this.aya = aya;
        this.launcher = launcher;
    }

    @Override
    public void openList() {
        HomeBillingListener listener = new HomeBillingListener(launcher, 2);
        ViewGroup rootVg = host.findViewById(android.R.id.content);
        // Inflated against the content view with attachToRoot false so layout params resolve
        // without adding the view to the screen; the dialog becomes its parent.
        View view = host.getLayoutInflater().inflate(R.layout.dialog_view_as, rootVg, false);
        AlertDialog dialog = new MaterialAlertDialogBuilder(host).setTitle(App.instance.getSuraAyaTitle(host, sura, aya)).setView(view)
                .create();
        // The dialog is passed in so the click handler can close it; 0 selects paging by sura and
        // 1 by juz.
        view.findViewById(R.id.rowViewAsSurah).setOnClickListener(new DialogChoiceClickListener(dialog, listener, 0));
        view.findViewById(R.id.rowViewAsJuz).setOnClickListener(new DialogChoiceClickListener(dialog, listener, 1));
        dialog.show();
    }

    @Override
    public void openMushaf() {
        launcher.launch(3);
    }
}
