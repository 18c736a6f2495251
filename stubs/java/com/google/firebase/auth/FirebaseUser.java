// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served): the user signed in by the
// FirebaseAuth stand-in. getIdToken hands out an unsigned token whose claims name this user;
// reauthenticate accepts a token of the same subject; delete signs the user out for good.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private boolean deleted;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, Uri photoUrl) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored, and the token is unsigned and lacks the iss, aud and exp claims
        // that Firebase ID tokens carry.
        if (deleted) return Tasks.forException(new IllegalStateException("The user has been deleted"));
        try {
            JSONObject claims = new JSONObject().put("sub", uid).put("email", email).put("name", displayName)
                    .put("iat", System.currentTimeMillis() / 1000);
            return Tasks.forResult(new GetTokenResult(FirebaseAuth.tokenOf(claims)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        JSONObject claims = FirebaseAuth.claimsOf(credential.idToken);
        // No signature or expiry is checked, unlike Firebase.
        if (deleted || claims == null || !uid.equals(claims.optString("sub"))) {
            return Tasks.forException(new IllegalArgumentException("The credential does not belong to this user"));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        if (deleted) return Tasks.forException(new IllegalStateException("The user has been deleted"));
        deleted = true;
        if (auth.currentUser == this) auth.currentUser = null;
        return Tasks.forResult(null);
    }
}
