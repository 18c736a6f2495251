/*
 * A view click listener that passes its owner and the clicked view to one of seven static methods
 * on the owner's class. Kinds 0 to 5 each select a fixed method, and any other value selects the
 * seventh.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.common.tpx;

public final class ViewClickHandler implements View.OnClickListener {
   public final int kind;
   public final tpx owner;

   public ViewClickHandler(tpx owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         tpx.c(this.owner, view);
         break;
      case 1:
         tpx.a(this.owner, view);
         break;
      case 2:
         tpx.h(this.owner, view);
         break;
      case 3:
         tpx.b(this.owner, view);
         break;
      case 4:
         tpx.g(this.owner, view);
         break;
      case 5:
         tpx.d(this.owner, view);
         break;
      default:
         tpx.f(this.owner, view);
      }

   }
}
