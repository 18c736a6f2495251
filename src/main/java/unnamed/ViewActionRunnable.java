/*
 * Runnable that applies one of two static view actions, chosen by kind, to a stored view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        // Kind 0 passes the view to BottomAppBar.a; every other kind passes it to DateSelector.e.
        switch (this.kind) {
            case 0:
                BottomAppBar.a(view);
                return;
            default:
                DateSelector.e(view);
                return;
        }
    }
}
