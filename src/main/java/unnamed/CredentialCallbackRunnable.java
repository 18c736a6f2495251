/*
 * A Runnable that delivers a CreateCredentialResponse to a CredentialManagerCallback through one
 * of two credential controllers. Kind 0 goes through a static handler on the public-key credential
 * controller, and any other kind goes through one on the restore-credential controller. The
 * runnable keeps no state beyond its three final fields, so every run delivers the same response
 * to the same callback.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class CredentialCallbackRunnable implements Runnable {
   public final int kind;
   public final CredentialManagerCallback callback;
   public final CreateCredentialResponse response;

   public CredentialCallbackRunnable(CredentialManagerCallback callback, CreateCredentialResponse response, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.response = response;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         CreatePublicKeyCredentialController.$r8$lambda$lNb_ZF5uCy7UxIj9iUzcU3gyEYM(this.callback, this.response);
         break;
      default:
         CredentialProviderCreateRestoreCredentialController.$r8$lambda$iBaXXDfBoOTZ3CAIA8M4jEMrOm4(this.callback, this.response);
      }

   }
}
