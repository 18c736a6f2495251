package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.utils.GzipBaseData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    App app;
    SingleDownloadService download;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        assertTrue(GzipBaseData.extractData(app));
        download = Robolectric.setupService(SingleDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SingleDownloadService.class), download.onBind(null));
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    ActivityQuran open(int paging, int sura, int aya) throws Exception {
        Intent i = new Intent(app, ActivityQuran.class).putExtra("PAGING", paging).putExtra("SURA", sura).putExtra("AYA", aya);
        ActivityQuran a = Robolectric.buildActivity(ActivityQuran.class, i).setup().visible().get();
        for (int k = 0; k < 20; k++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        return a;
    }

    @Test
    public void explore() throws Exception {
        ActivityQuran a = open(1, 1, 1);
        System.out.println("SHOWN: " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
    }
}
