/*
 * A Runnable that hands a GetCredentialResponse to a CredentialManagerCallback through a static
 * helper chosen by kind. Kind 0 uses a handler on the restore-credential controller, and any other
 * kind uses a handler reached through ResponseUtils.Companion. Only the three final fields are
 * kept, so each run passes the same response to the same callback.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

public final class CredentialResponseRunnable implements Runnable {
   public final int kind;
   public final CredentialManagerCallback callback;
   public final GetCredentialResponse response;

   public CredentialResponseRunnable(CredentialManagerCallback callback, GetCredentialResponse response, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.response = response;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         CredentialProviderGetRestoreCredentialController.$r8$lambda$KOrOLiyOLszXzFVEX7PEtuFvb7E(this.callback, this.response);
         break;
      default:
         ((ResponseUtils.Companion)null).$r8$lambda$JE_GM6T_V8V7e_XFAqAqKCqwbUo(this.callback, this.response);
      }

   }
}
