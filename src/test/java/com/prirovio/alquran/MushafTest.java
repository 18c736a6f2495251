package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.utils.GzipBaseData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MushafTest {

    static void idle(int times) throws Exception {
        for (int k = 0; k < times; k++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
    }

    static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void explore() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(GzipBaseData.extractData(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("readingMode", 1).commit();
        Intent i = new Intent(app, ActivityQuran.class).putExtra("PAGING", 3).putExtra("SURA", 2).putExtra("AYA", 6).putExtra("FLASH_AYA", true);
        ActivityQuran a = Robolectric.buildActivity(ActivityQuran.class, i).setup().visible().get();
        idle(30);
        for (TextView t : textViews(a.getWindow().getDecorView(), new ArrayList<>())) {
            CharSequence s = t.getText();
            System.out.println("TV " + t.getClass().getName() + " w=" + t.getWidth() + " lines=" + t.getLineCount() + " : " + s.toString().substring(0, Math.min(80, s.length())));
            if (s instanceof Spanned) {
                Spanned sp = (Spanned) s;
                System.out.println("  fg=" + sp.getSpans(0, s.length(), ForegroundColorSpan.class).length + " scale=" + sp.getSpans(0, s.length(), ScaleXSpan.class).length + " tag=" + t.getTag());
            }
        }
    }
}
