// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served): a local sign-in over the
// real play-services-tasks Task API. signInWithCredential reads the Google ID token's claims (sub,
// email, name, picture) and makes them the signed-in user; the user lives as long as the process.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        // Google's servers are never contacted here, and the token's signature and expiry are not
        // checked.
        JSONObject claims = claimsOf(credential.idToken);
        if (claims == null || claims.optString("sub").isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The ID token is malformed"));
        }
        String picture = claims.optString("picture");
        // The token's sub becomes the UID, whereas Firebase assigns its own UID to the user.
        currentUser = new FirebaseUser(this, claims.optString("sub"), claims.optString("email", null),
                claims.optString("name", null), picture.isEmpty() ? null : Uri.parse(picture));
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }

    static JSONObject claimsOf(String token) {
        try {
            String[] parts = token.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    static String tokenOf(JSONObject claims) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
