/*
 * Switches off an activity's transition animation, delegating to CredentialFactory from API level
 * 34 and calling overridePendingTransition below it.
 */
package com.prirovio.alquran.helpers;

import android.app.Activity;
import android.os.Build;

import unnamed.CredentialFactory;

public final class AnimCompat {

    public static void suppressEnterTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 34) {
            CredentialFactory.overrideCloseTransition(activity);
        } else {
            // Passing 0 for both enter and exit animations means none plays.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void suppressExitTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= 34) {
            CredentialFactory.overrideOpenTransition(activity);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }
}
