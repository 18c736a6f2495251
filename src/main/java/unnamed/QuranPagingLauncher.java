/*
 * Opens ActivityQuran at a stored sura and aya in a paging mode supplied at launch time, and asks
 * the reader to flash that aya. The intent goes through the activity's result launcher when
 * useCustomLauncher is set and through startActivity otherwise. The calling activity then finishes
 * if finishAfterLaunch is set.
 */
package unnamed;

import android.content.Intent;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityQuran;

public final class QuranPagingLauncher implements ActivityBase.ReaderPagingLauncher {
   public final ActivityBase activity;
   public final boolean useCustomLauncher;
   public final boolean finishAfterLaunch;
   public final int sura;
   public final int aya;

   public QuranPagingLauncher(ActivityBase activity, boolean useCustomLauncher, boolean finishAfterLaunch, int sura, int aya) {
      this.activity = activity;
      this.useCustomLauncher = useCustomLauncher;
      this.finishAfterLaunch = finishAfterLaunch;
      this.sura = sura;
      this.aya = aya;
   }

   @Override
   public final void launch(int paging) {
      ActivityBase activity = this.activity;
      Intent intent = new Intent(activity, ActivityQuran.class);
      intent.putExtra("PAGING", paging);
      intent.putExtra("SURA", this.sura);
      intent.putExtra("AYA", this.aya);
      intent.putExtra("FLASH_AYA", true);
      if (this.useCustomLauncher) {
         activity.resultLauncher.launch(intent);
      } else {
         activity.startActivity(intent);
      }

      // Finishing comes after the launch, so the intent has already been dispatched when the
      // calling activity closes.
      if (this.finishAfterLaunch) {
         activity.finish();
      }

   }
}
