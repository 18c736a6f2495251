/*
 * A dialog click listener that passes its owner, the dialog and the clicked button index to one of
 * four static methods on the owner's class, chosen by kind. Kinds 0, 1 and 2 each select a fixed
 * method, and any other value selects the fourth.
 */
package unnamed;

import dramerex.ge0;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   public final int kind;
   public final ge0 owner;

   public DialogClickHandler(ge0 owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         ge0.c(this.owner, dialog, which);
         break;
      case 1:
         ge0.b(this.owner, dialog, which);
         break;
      case 2:
         ge0.a(this.owner, dialog, which);
         break;
      default:
         ge0.d(this.owner, dialog, which);
      }

   }
}
