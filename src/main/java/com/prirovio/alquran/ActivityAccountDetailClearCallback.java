/*
 * Receives the outcome of a request to clear a stored credential through androidx.credentials.
 * Both callbacks have empty bodies, so a failed clear is neither shown to the user nor retried,
 * and the stored activity is not touched by either.
 */
package com.prirovio.alquran;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;

/**
 * Result of clearing the stored Google credential when logging out from the account screen; the
 * screen has already closed by then, so both outcomes only end the request.
 */
public final class ActivityAccountDetailClearCallback implements CredentialManagerCallback<Void, ClearCredentialException> {
    public final ActivityAccountDetail activity;

    public ActivityAccountDetailClearCallback(ActivityAccountDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Void result) {}

    @Override
    public void onError(ClearCredentialException e) {}
}
