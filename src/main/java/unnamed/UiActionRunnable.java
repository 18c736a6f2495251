/*
 * Runs one of three UI follow-ups on a target object, chosen by kind, with an int value as its
 * argument. Kind 0 switches ActivityPremium to its purchased state and shows a thank-you dialog
 * for the plan given by value; kind 1 selects and scrolls to tab index value in ActivityQuran;
 * kind 2 reports value as a server check result through CheckServerIsOn's callback and dismisses
 * its dialog. Kinds other than 0 to 2 do nothing.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.ActivityPremium;
import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.R;
import com.prirovio.alquran.tasks.CheckServerIsOn;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    @Override
    public final void run() {
        int k = kind;
        int arg = value;
        Object o = target;
        switch (k) {
            case 0: {
                ActivityPremium a = (ActivityPremium) o;
                try {
                    a.premiumLayout.setVisibility(View.VISIBLE);
                    a.infoLayout.setVisibility(View.GONE);
                    a.monthlyButton.setVisibility(View.GONE);

                    // Value picks the title: 2 is the yearly plan, 3 lifetime, and any other value
                    // keeps the monthly title; the monthly button is hidden every time, and the
                    // yearly or lifetime button only for its own value.
                    String subsTitle = a.getString(R.string.premium_title_subsonemonth);
                    if (arg == 2) {
                        subsTitle = a.getString(R.string.premium_title_subsoneyear);
                        a.yearlyButton.setVisibility(View.GONE);
                    } else if (arg==3) {
                        subsTitle = a.getString(R.string.premium_title_lifetime);
                        a.lifetimeButton.setVisibility(View.GONE);
                    }

                    // The dialog cannot be cancelled, so the restart button, handled by
                    // CloseDialogListener kind 1, is its only exit; any exception while building
                    // it is ignored.
                    CloseDialogListener listener = new CloseDialogListener(a, 1);
                    new MaterialAlertDialogBuilder(a.activity)
                            .setCancelable(false)
                            .setTitle(a.getString(R.string.premium_thanks_title))
                            .setMessage(a.getString(R.string.premium_thanks_desc, subsTitle))
                            .setNeutralButton(a.getString(R.string.premium_restart), listener)
                            .show();
                } catch (Exception ignore) { }
                break;
            }
            case 1: {
                ActivityQuran a = (ActivityQuran) o;
                // Out-of-range indexes are ignored: with 3 tabs, value 3 or -1 does nothing, while
                // value 2 selects the last tab if it is not already selected and scrolls the strip
                // to it.
                if (arg >= 0) {
                    if (arg < a.tabLayout.getTabCount()) {
                        TabLayout.Tab tab = a.tabLayout.getTabAt(arg);
                        if (tab != null && !tab.isSelected()) {
                            tab.select();
                        }
                        a.tabLayout.setScrollPosition(arg, 0f, true);
                    }
                }
                break;
            }
            case 2: {
                CheckServerIsOn a = (CheckServerIsOn) o;
                // A cancelled check neither calls back nor dismisses; the callback runs before the
                // dismissal, and a failed dismiss is ignored.
                if (!a.cancelled) {
                    a.callback.onCheckServerIsDone(arg);
                    if (a.dialog != null) {
                        try {
                            if (a.dialog.isShowing()) {
                                a.dialog.dismiss();
                            }
                        } catch (Exception ignore) { }
                    }
                }
                break;
            }
        }
    }

    /**
     * Argument order is target, value, kind, unlike the field order.
     */
    public UiActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
