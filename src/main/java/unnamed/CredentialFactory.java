/*
 * Static wrappers with no state, each making a single call. They construct credential-provider
 * requests, calling-app info and entries, add a create entry to a response builder, set activity
 * transition overrides and read a URL response's address.
 */
package unnamed;

import android.app.Activity;
import android.app.slice.Slice;
import android.content.pm.SigningInfo;
import android.net.http.UrlResponseInfo;
import android.os.Bundle;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateEntry;
import android.service.credentials.RemoteEntry;

public final class CredentialFactory {
    /**
     * The bodies of these three methods are empty, so calling them has no effect.
     */
    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static void skip() {
    }

    public static BeginCreateCredentialRequest newBeginCreateCredentialRequest(String str, Bundle bundle, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(str, bundle, callingAppInfo);
    }

    public static CallingAppInfo newCallingAppInfo(String str, SigningInfo signingInfo, String str2) {
        return new CallingAppInfo(str, signingInfo, str2);
    }

    public static CreateEntry newCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }

    public static RemoteEntry newRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }

    public static void overrideCloseTransition(Activity activity) {
        // The first argument of overrideActivityTransition selects the transition type: 1 is
        // close, and 0 (in the next method) is open. The two zero resource ids mean no enter or
        // exit animation.
        activity.overrideActivityTransition(1, 0, 0);
    }

    public static void overrideOpenTransition(Activity activity) {
        activity.overrideActivityTransition(0, 0, 0);
    }

    public static void readUrl(UrlResponseInfo urlResponseInfo) {
        urlResponseInfo.getUrl();
    }

    public static void appendCreateEntry(BeginCreateCredentialResponse.Builder builder, CreateEntry createEntry) {
        builder.addCreateEntry(createEntry);
    }
}
