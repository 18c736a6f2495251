/*
 * A delayed callback that re-enters the activity's scroll or highlight method with the retry count
 * lowered by one. Kind 1 selects scrolling and any other kind selects highlighting.
 */
package unnamed;

import com.prirovio.alquran.ActivityQuran;

/**
 * A retry of the reader's jump to an aya: kind 1 scrolls the list to it, kind 0 blinks it in the
 * mushaf page; each retry counts one down.
 */
public final class ScrollToAyaRunnable implements Runnable {
    public final ActivityQuran activity;
    public final int sura, aya, retry, kind;

    public ScrollToAyaRunnable(ActivityQuran activity, int sura, int aya, int retry, int kind) {
        this.activity = activity;
        this.sura = sura;
        this.aya = aya;
        this.retry = retry;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing activity is left alone, which also ends the chain of retries.
        if (activity.isFinishing()) return;
        if (kind == 1) activity.scrollToAya(sura, aya, retry - 1);
        else activity.highlightAya(sura, aya, retry - 1);
    }
}
