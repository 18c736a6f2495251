/*
 * Runnable that calls one of two static methods on ComputableLiveData with the captured instance,
 * chosen by the id set at construction.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableRunnable implements Runnable {
    public final int id;
    public final ComputableLiveData liveData;

    public ComputableRunnable(ComputableLiveData computableLiveData, int i) {
        this.id = i;
        this.liveData = computableLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        ComputableLiveData computableLiveData = this.liveData;
        switch (i) {
            case 0:
                ComputableLiveData.a(computableLiveData);
                return;
            // Any id other than 0, negatives included, goes to b.
            default:
                ComputableLiveData.b(computableLiveData);
                return;
        }
    }
}
