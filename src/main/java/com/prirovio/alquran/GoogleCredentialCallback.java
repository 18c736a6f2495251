/*
 * Finishes a Google sign-in by turning the Google ID token credential returned by the credential
 * manager into a Firebase credential, then signing in through the fragment's firebaseAuth. UI work
 * is posted to the activity's UI thread with runOnUiThread, and BookmarkAuthCallbacks for the same
 * fragment handles the Firebase sign-in result. Credential errors and unreadable tokens reset the
 * sync panel to its signed-out state.
 */
package com.prirovio.alquran;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import unnamed.BookmarkAuthCallbacks;
import unnamed.DelayedTask;

/**
 * Holds the fragment whose activity, firebaseAuth and sync panel both callbacks use.
 */
class GoogleCredentialCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    final FragmentBookmark fragment;
    
    public GoogleCredentialCallback(FragmentBookmark fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(GetCredentialResponse response) {
        // A null response only shows a toast and leaves the sync panel as it is.
        if (response == null) {
            fragment.activityList.runOnUiThread(() -> App.showToast(fragment.activityList, "LogIn to Google failure, no credentials found."));
            return;
        }
        
        Credential credential = response.getCredential();
        // Only a custom credential of the Google ID token type is handled; any other credential is
        // ignored without feedback.
        if (credential instanceof CustomCredential && GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
            fragment.activityList.runOnUiThread(new DelayedTask(fragment, 0));
            GoogleIdTokenCredential googleIdTokenCredential = null;
            try {
                // createFrom reads the token from the credential's data bundle. If that fails, the
                // user is told and the panel resets, and the null check below then also posts
                // DelayedTask code 1.
                googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
            } catch (Exception ignored) {
                fragment.activityList.runOnUiThread(() -> {
                    App.showToast(fragment.activityList, "LogIn to Google failure, can't get token!");
                    fragment.updateSyncUi(null);
                });
            }
            if (googleIdTokenCredential != null) {
                // Only the ID token is passed, with a null access token. The completion listener
                // is tied to the activity, so the task drops it when the activity stops.
                AuthCredential firebaseCre = GoogleAuthProvider.getCredential(googleIdTokenCredential.getIdToken(), null);
                fragment.firebaseAuth.signInWithCredential(firebaseCre).addOnCompleteListener(fragment.activityList, new BookmarkAuthCallbacks(fragment));
            } else {
                fragment.activityList.runOnUiThread(new DelayedTask(fragment, 1));
            }
        }
    }
    
    @Override
    public void onError(GetCredentialException e) {
        // Any credential error resets the panel to its signed-out state, on the UI thread.
        fragment.activityList.runOnUiThread(() -> fragment.updateSyncUi(null));
    }
}
