/*
 * Handles a dialog button press by running one of three actions picked by an integer type, casting
 * the stored target to match that type. Type 0 signs out from the account screen: it signs out of
 * the auth service, clears stored credentials asynchronously, resets a cloud flag and closes the
 * screen. Type 1 collects the ids of paused download items and starts a multi-file delete on them.
 * Any other type starts a Google sign-in credential request from the bookmark fragment, or shows a
 * toast when Google services are unavailable.
 */
package com.prirovio.alquran;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;

import com.prirovio.alquran.helpers.AnimCompat;
import com.prirovio.alquran.items.dm.DLItem;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;

import unnamed.SwitchingExecutor;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast on each click to ActivityAccountDetail, ActivityAudioManager or FragmentBookmark
     * according to type; a mismatched object fails with ClassCastException.
     */
    public final Object target;
    /**
     * 0 and 1 select the two named cases; every other value falls into the sign-in branch.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ActivityAccountDetail act = (ActivityAccountDetail) target;
                // The auth object may be absent, so the sign-out call is skipped rather than
                // dereferencing null.
                if (act.firebaseAuth != null) {
                    act.firebaseAuth.signOut();
                }
                final ClearCredentialStateRequest clearCredentialStateRequest = new ClearCredentialStateRequest();
                CancellationSignal cancellationSignal = new CancellationSignal();
                CredentialManager credentialManager = CredentialManager.create(act);

                // Clearing runs asynchronously, so the code below continues without waiting for
                // the callback.
                credentialManager.clearCredentialStateAsync(
                    clearCredentialStateRequest,
                    cancellationSignal,
                    new SwitchingExecutor(2),
                    new ActivityAccountDetailClearCallback(act)
                );

                SharedPreferences.Editor editor = act.prefs.edit();
                editor.putBoolean("cloudNeedChange", false);
                editor.apply();

                App.showToast(act, act.getString(R.string.auth_logout_success));
                AnimCompat.suppressEnterTransition(act);
                act.finish();
                AnimCompat.suppressEnterTransition(act);
                break;
            }
            case 1: {
                ActivityAudioManager act = (ActivityAudioManager) target;
                ArrayList<DLItem> items = act.adapter.items;
                ArrayList<Integer> ints = new ArrayList<>();
                // Only paused items are gathered. For example, ids 3 (paused), 5 (not paused) and
                // 7 (paused) give [3, 7]. An empty list is still passed on.
                for (DLItem item : items) {
                    if (item.isPaused) {
                        ints.add(item.id);
                    }
                }
                // The delete task is created as an inner-class instance bound to this activity and
                // is given the activity's file manager.
                ActivityAudioManager.DeleteMultiFiles.execute(act.new DeleteMultiFiles(act.fileManager), ints);
                break;
            }
            default: {
                FragmentBookmark act = (FragmentBookmark) target;
                if (App.isGoogleServicesAvailable(act.activityList)) {
                    // Nonce is the SHA-256 hex digest of a random UUID
                    byte[] nonceBytes = UUID.randomUUID().toString().getBytes();
                    MessageDigest digest = null;
                    try {
                        digest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException ignored) { }
                    String nonce;
                    // When SHA-256 is unavailable, the fixed fallback string is sent as the nonce
                    // instead.
                    if (digest != null) {
                        byte[] hash = digest.digest(nonceBytes);
                        StringBuilder hex = new StringBuilder();
                        for (byte value : hash) {
                            // %02x on a Byte adds 256 to negative values, so each of the 32 digest
                            // bytes becomes exactly two hex digits (for example, -1 gives ff), for
                            // a 64-character nonce.
                            hex.append(String.format("%02x", value));
                        }
                        nonce = hex.toString();
                    } else {
                        nonce = "hashNonce";
                    }
                    GetSignInWithGoogleOption googleIdOption = new GetSignInWithGoogleOption.Builder(act.getString(R.string.default_web_client_id))
                        .setNonce(nonce)
                        .build();
                    GetCredentialRequest request = new GetCredentialRequest.Builder()
                        .addCredentialOption(googleIdOption)
                        .build();
                    // The manager is created once and cached on the fragment, so later clicks
                    // reuse it.
                    if (act.credentialManager == null) {
                        act.credentialManager = CredentialManager.create(act.activityList);
                    }
                    // A new single-thread executor is created for each request and delivers the
                    // callback result.
                    act.credentialManager.getCredentialAsync(
                        act.activityList,
                        request,
                        new CancellationSignal(),
                        Executors.newSingleThreadExecutor(),
                        new GoogleCredentialCallback(act)
                    );
                }
                else {
                    App.showToast(act.activityList, act.getString(R.string.auth_fail_no_googleservices));
                }
                break;
            }
        }
    }
}
