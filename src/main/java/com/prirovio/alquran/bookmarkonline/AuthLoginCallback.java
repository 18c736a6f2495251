/*
 * Turns the reply to a login request into one integer for AuthLoginInterface.onLoginDone. The
 * integer is 15 on a failed call or an unsuccessful or bodiless reply, 14 when the body is not
 * JSON with an integer result, and otherwise the server's result value. The response is closed
 * only after the listener returns.
 */
package com.prirovio.alquran.bookmarkonline;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class AuthLoginCallback implements Callback {
    final AuthLogin authLogin;
    final AuthLoginInterface authLoginInterface;

    public AuthLoginCallback(AuthLogin authLogin, AuthLoginInterface authLoginInterface) {
        this.authLogin = authLogin;
        this.authLoginInterface = authLoginInterface;
    }

    @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
        authLoginInterface.onLoginDone(15);
    }

    @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        int result;
        if (response.isSuccessful() && response.body() != null) {
            final String message = response.body().string();
            result = 14;
            try {
                JSONObject jsonObject = new JSONObject(message);
                result = jsonObject.getInt("result");

            } catch (Exception ignored){}
        }
        else result = 15;

        authLoginInterface.onLoginDone(result);
        response.close();
    }
}
