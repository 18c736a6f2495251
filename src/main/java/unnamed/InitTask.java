/*
 * Runs one of four static calls on the stored context, chosen by kind: AppCompatDelegate for 0 and
 * 1, and ProfileInstallerInitializer for 2 and for every other value.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class InitTask implements Runnable
{
   public final Context context;
   public final int kind;

   public InitTask(final Context context, final int kind)
   {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final void run()
   {
      switch (kind) {
         case 0: {AppCompatDelegate.a(context); break;}
         case 1: {AppCompatDelegate.b(context); break;}
         case 2: {ProfileInstallerInitializer.b(context); break;}
         // Any kind besides 0, 1 and 2, negative values included, runs this call.
         default: {ProfileInstallerInitializer.a(context); break;}
      }
   }

}
