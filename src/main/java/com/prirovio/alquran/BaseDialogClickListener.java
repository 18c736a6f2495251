/*
 * On a dialog button press, builds a QuranPagingLauncher from the stored activity, flags and
 * counts, and passes it with the counts to the activity's reading-mode dialog through a
 * ViewAsCallback.
 */
package com.prirovio.alquran;

import android.content.DialogInterface;

import unnamed.QuranPagingLauncher;

public final class BaseDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityBase activity;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final int countFirst;
    public final int countSecond;

    public BaseDialogClickListener(ActivityBase activity, boolean flag, boolean flag2, int count, int count2) {
        this.activity = activity;
        this.flagFirst = flag;
        this.flagSecond = flag2;
        this.countFirst = count;
        this.countSecond = count2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A fresh launcher is built on every click from the values fixed at construction.
        final QuranPagingLauncher pager = new QuranPagingLauncher(activity, flagFirst, flagSecond, countFirst, countSecond);
        activity.showReadingModeDialog(new ViewAsCallback(activity, countFirst, countSecond, pager));
    }
}
