/*
 * A single Robolectric test walks the ad paths in stages, and each stage depends on the
 * preferences and static counters the previous one left. Home is built first with arabicOKText
 * true and then false. Then the interstitial timestamp is moved back past the gap. Finally the
 * free home opens the prayer screen with the house-ad flag on and an affiliate source that returns
 * nothing.
 */
package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SyncServer;

/** Ads and consent on the ads/UMP stand-ins: ads load nothing, so the code's no-ad paths run. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * setup() runs onCreate through onResume, so every home is fully started before the checks.
     */
    private static ActivityHome home(Context ctx) {
        return Robolectric.buildActivity(ActivityHome.class, new Intent(ctx, ActivityHome.class)).setup().get();
    }

    @Test
    public void freeUserGetsConsentThenNoAdStatePremiumUserGetsNoAdCode() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences remote = ctx.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        // Creating the marker up front lets home find the data already in place, as after a
        // finished extraction.
        new File(App.getDataPath(ctx), "versi198.txt").createNewFile();
        prefs.edit().putBoolean("privacyConfirmed", true).putBoolean("arabicOKText", true).commit();
        // -1 marks that no interstitial load has started. The first home must leave it at -1,
        // while the later homes overwrite it.
        MyInterstitialAd.loadRetryCount = -1;

        // arabicOKText is true for this build: no container, placeholder or banner view, and no
        // interstitial attempt.
        ActivityHome premium = home(ctx);
        assertEquals(View.GONE, premium.adContainer.getVisibility());
        assertEquals(View.GONE, premium.adPlaceholder.getVisibility());
        assertNull(premium.adView);
        assertEquals(-1, MyInterstitialAd.loadRetryCount);

        // free user, an interstitial shown a minute ago: consent, banner with no fill, area closed, no interstitial
        prefs.edit().putBoolean("arabicOKText", false).commit();
        remote.edit().putLong("lastTimeToShowInterstitial", System.currentTimeMillis() - 60000).commit();
        ActivityHome free = home(ctx);
        // Idling the main looper lets the consent and ad callbacks posted during setup run before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(free.adsHelper.consentInformation.canRequestAds());
        assertEquals(View.GONE, free.adContainer.getVisibility());
        assertEquals(View.GONE, free.adPlaceholder.getVisibility());
        assertEquals(0, free.adContainer.getChildCount());
        assertNull(free.adView);
        assertEquals(1, MyInterstitialAd.loadRetryCount);

        // the gap (60 minutes) has passed: the interstitial is requested and retried once
        remote.edit().putLong("lastTimeToShowInterstitial", System.currentTimeMillis() - 61 * 60000).commit();
        home(ctx);
        shadowOf(Looper.getMainLooper()).idle();
        // The only change from the free run above is the timestamp moved 61 minutes back. The
        // shared static count now ends at 0 and adState at 0.
        assertEquals(0, MyInterstitialAd.loadRetryCount);
        assertEquals(0, MyInterstitialAd.adState);

        // prayer screen with the house ad: the affiliate source answers nothing, so the area closes
        SyncServer nothing = new SyncServer(0, BuildConfig.APPLICATION_ID);
        // The affiliate URL points at a local server that answers nothing, so the house-ad request
        // comes back empty.
        remote.edit().putString("urlAffiliate", nothing.baseUrl() + "/affiliate").commit();
        // The house-ad flag lives in its own preferences file, not in the default one.
        ctx.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit().putBoolean("useDalfindoAdFull", true).commit();
        free.findViewById(R.id.buttonPrayer).performClick();
        // Under Robolectric the click only records the intent, and the prayer activity is built
        // from that recorded intent.
        ActivityPTime prayer = Robolectric.buildActivity(ActivityPTime.class, shadowOf(free).getNextStartedActivity()).setup().get();
        // Polls up to 300 times at 20 ms, about 6 seconds, for the empty affiliate answer to close
        // the area. The loop exits as soon as the area is no longer VISIBLE.
        for (int i = 0; i < 300 && prayer.adContainer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped before the asserts, so it is released even when they fail.
        nothing.stop();
        assertEquals(View.GONE, prayer.adContainer.getVisibility());
        assertEquals(0, prayer.adContainer.getChildCount());
    }
}
