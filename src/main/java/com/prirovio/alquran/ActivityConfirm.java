/*
 * Activity that shows a confirmation screen: an HTML message from R.string.msg_privacy_policy and
 * a button, each wired to ConfirmClickListener with its own mode. Before the layout is set, it
 * loads the app config, picks the status-bar icon style from the theme, and moves two timestamps
 * in a SharedPreferences file forward once their waiting periods have passed.
 */
package com.prirovio.alquran;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.button.MaterialButton;

import unnamed.ConfirmClickListener;

public class ActivityConfirm extends AppCompatActivity {
    public static final int defaultValue = 0;
    public boolean lightStatusBars = true;

    /**
     * If the first config load throws NullPointerException, the calling thread sleeps one second
     * and tries once more. A second failure propagates out of onCreate.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        try {
            App.instance.config.load(this);
        } catch (NullPointerException e) {
            try {
                Thread.sleep(1000);
            } catch (Exception ignore) {}
            App.instance.config.load(this);
        }
        lightStatusBars = App.instance.config.isLightTheme(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if(windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(lightStatusBars);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        // Jadikan waktu ke depan
        SharedPreferences sharedPref = this.getSharedPreferences("remote_config_by_dev", MODE_PRIVATE);
        long lastTimeToShowInterstitial = sharedPref.getLong("lastTimeToShowInterstitial", 0);
        long minuteToShowInterstitial = sharedPref.getLong("minuteToShowInterstitial", 60);
        // The interval is stored in minutes and converted to milliseconds. With no stored values,
        // 0 + 60 * 60000 = 3,600,000, which is already in the past, so the first run stamps the
        // current time.
        long timeLeft = lastTimeToShowInterstitial + (minuteToShowInterstitial * 60000);
        if (timeLeft < System.currentTimeMillis()) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("lastTimeToShowInterstitial", System.currentTimeMillis());
            editor.apply();
        }

        long timeToShowReview = sharedPref.getLong("timeToShowReview", 0);
        // 3600 * 300 = 1,080,000 is added to the stored time and compared with
        // System.currentTimeMillis, so this stamp is renewed once that many milliseconds have
        // passed.
        timeLeft = timeToShowReview + (3600 * 300);
        if (timeLeft < System.currentTimeMillis()) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("timeToShowReview", System.currentTimeMillis());
            editor.apply();
        }


        // Get View references
        AppCompatTextView l3 = findViewById(R.id.confirmInfo);

        String source = getResources().getString(R.string.msg_privacy_policy);
        // With the dark theme, one color code in the HTML string is swapped for another before
        // parsing.
        if (!lightStatusBars) {
            source = source.replace("#1F8E84", "#9C8872");
        }
        // Flag 0 is the legacy HTML parsing mode.
        l3.setText(Html.fromHtml(source, 0));
        l3.setOnClickListener(new ConfirmClickListener(this, 0));
        // Get View references
        MaterialButton b3 = findViewById(R.id.confirmButton);
        b3.setOnClickListener(new ConfirmClickListener(this, 1));
    }
}
