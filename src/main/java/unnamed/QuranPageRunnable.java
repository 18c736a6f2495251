/*
 * Runnable that moves an ActivityQuran to a given sura and aya, highlighting it in reading mode 1
 * and scrolling to it in any other mode.
 */
package unnamed;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;

public final class QuranPageRunnable implements Runnable {
    public final int ayahIndex;
    public final ActivityQuran activity;
    public final int suraIndex;

    public QuranPageRunnable(ActivityQuran activity, int suraIndex, int ayahIndex) {
        this.activity = activity;
        this.suraIndex = suraIndex;
        this.ayahIndex = ayahIndex;
    }

    @Override
    public final void run() {
        int condition = ActivityQuran.NO_INDEX;
        // The mode is read when run executes, not at construction, so a change made before then
        // takes effect.
        int mode = App.instance.config.readingMode;
        ActivityQuran activityQuran = this.activity;
        int sura = this.suraIndex;
        int aya = this.ayahIndex;
        if (mode == 1) {
            activityQuran.highlightAya(sura, aya, 16);
        } else {
            activityQuran.scrollToAya(sura, aya, 16);
        }
    }
}
