/*
 * A posted runnable whose kind picks one of two jobs, and host, first and second are cast to
 * different types in each branch. Kind 4 needs a mushaf fragment and two views; any other kind
 * needs a Context, a ProgressDialog or null, and a HomeActivityRunnable, or the casts throw.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.prirovio.alquran.FragmentQuranMushaf;

/**
 * Posted UI steps. Kind 4: the mushaf page scrolls so the highlighted aya (first to last of its
 * views) is in sight, centred when it fits. Kind 5: after the first-run data extraction, closes
 * the progress dialog and runs home's data check.
 */
public final class ScrollToViewTask implements Runnable {
    public final Object host;
    public final int kind;
    public final Object first;
    public final Object second;

    public ScrollToViewTask(Object host, int kind, Object first, Object second) {
        this.host = host;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ScrollView scrollView = ((FragmentQuranMushaf) host).scrollView;
            // The fragment's scroll view may be null by the time the post runs, and then nothing
            // scrolls.
            if (scrollView == null) return;
            View firstView = (View) first, lastView = (View) second;
            // getTop is relative to the direct parent only, so offsetIn adds the tops up the
            // parent chain to get a position inside the scroll content.
            int top = offsetIn(scrollView, firstView);
            int bottom = offsetIn(scrollView, lastView) + lastView.getHeight();
            int height = scrollView.getHeight();
            int scrollY = scrollView.getScrollY();
            // When the whole span from top to bottom is already inside the visible window, nothing
            // is scrolled.
            if (top >= scrollY && bottom <= scrollY + height) return;
            // Example: with a height of 1000 and an aya spanning 300..500 (200 tall), the target
            // is 300 - 800/2 = -100, which Math.max below clamps to 0. An aya 1200 tall does not
            // fit, so its top goes to the top edge.
            int target = bottom - top < height ? top - (height - (bottom - top)) / 2 : top;
            scrollView.smoothScrollTo(0, Math.max(0, target));
            return;
        }
        Context context = (Context) host;
        ProgressDialog dialog = (ProgressDialog) first;
        // A finishing activity skips both the dismiss and the data check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Any exception from checking or dismissing the dialog is swallowed, so the data check
        // below still runs.
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception ignored) {}
        ((HomeActivityRunnable) second).run();
    }

    /**
     * Walks up from view, adding each getTop until it reaches scrollView. A view that is not
     * inside scrollView stops the walk at the root and returns its offset there instead.
     */
    private static int offsetIn(ScrollView scrollView, View view) {
        int y = 0;
        View v = view;
        while (v != null && v != scrollView) {
            y += v.getTop();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return y;
    }
}
