/*
 * Runnable that loads the house banner into the prayer time screen's ad container, the same way
 * for every kind.
 */
package unnamed;

import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.helpers.ads.DalfindoAdLoader;

/** Loads the house banner into the prayer time screen's ad area. */
public final class ActivityTimeRunnable implements Runnable {
    public final int kind;
    public final ActivityPTime activity;

    public ActivityTimeRunnable(ActivityPTime activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        DalfindoAdLoader.loadDalfindoAd(activity, activity.adContainer);
    }
}
