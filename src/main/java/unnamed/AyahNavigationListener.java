/*
 * Moves a shared sura-and-ayah position one ayah back (kind 0) or forward (any other kind) on each
 * click, crossing sura boundaries, then runs onChanged[0]. Both arrays are held by reference, so
 * the caller sees every change and may set the callback after construction.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;

public final class AyahNavigationListener implements View.OnClickListener {

    public final int kind;

    public final int[] position;

    public final Runnable[] onChanged;

    public AyahNavigationListener(int[] position, Runnable[] onChanged, int kind) {
        this.kind = kind;
        this.position = position;
        this.onChanged = onChanged;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int quranIndex = ActivityQuran.defaultIndex;
                int[] current = this.position;
                int aya = current[1];
                if (aya > 1) {
                    current[1] = aya - 1;
                } else {
                    int sura = current[0];
                    // At sura 1, ayah 1 there is nothing earlier, so it returns without changing
                    // anything or running the callback.
                    if (sura <= 1) {
                        return;
                    }
                    current[0] = sura - 1;
                    // Going back from ayah 1 lands on the previous sura's last ayah, e.g. sura 2
                    // ayah 1 becomes sura 1 at its ayah count.
                    current[1] = App.instance.metaData.suraInfo(current[0]).ayas;
                }
                this.onChanged[0].run();
                return;
            }
            default: {
                int quranIndex = ActivityQuran.defaultIndex;
                int[] current = this.position;
                int ayaCount = App.instance.metaData.suraInfo(current[0]).ayas;
                int aya = current[1];
                if (aya < ayaCount) {
                    current[1] = aya + 1;
                } else {
                    int sura = current[0];
                    App quranApp = App.instance;
                    int length = quranApp.instance.metaData.suras.length;
                    // After the last ayah of the last sura the click is ignored.
                    if (sura >= length) {
                        return;
                    }
                    current[0] = sura + 1;
                    current[1] = 1;
                }
                this.onChanged[0].run();
                return;
            }
        }
    }
}
