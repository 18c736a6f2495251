package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.utils.GzipBaseData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("privacyConfirmed", true).commit();
        assertTrue(GzipBaseData.extractData(ctx));
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void explore() throws Exception {
        System.out.println("online " + App.isOnline(ctx));
        ActivityHome home = start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        int[] buttons = {R.id.buttonSetting, R.id.buttonPremium, R.id.buttonList, R.id.buttonLastRead, R.id.buttonSearch, R.id.buttonPrayer};
        for (int id : buttons) {
            home.findViewById(id).performClick();
            idle();
            Intent i = shadowOf(home).getNextStartedActivity();
            System.out.println("button -> " + (i == null ? null : i.getComponent()));
        }
        ActivityPremium p = start(ActivityPremium.class, new Intent(ctx, ActivityPremium.class));
        System.out.println("premium " + texts(p.getWindow().getDecorView(), new ArrayList<>()) + " url " + shadowOf(p.webView).getLastLoadedUrl());
        for (int i = 0; i < 20; i++) { Thread.sleep(100); idle(); }
        System.out.println("billing ready " + p.billingClient.isReady());
        p.findViewById(R.id.btnLifetime).performClick();
        for (int i = 0; i < 50; i++) { Thread.sleep(100); idle(); }
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + (d == null ? null : texts(d.getWindow().getDecorView(), new ArrayList<>())));
        System.out.println("premium after " + texts(p.getWindow().getDecorView(), new ArrayList<>()) + " prem " + App.isPremium(ctx));
    }
}
