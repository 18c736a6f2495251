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
import androidx.recyclerview.widget.RecyclerView;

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
public class ListsTest {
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

    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    @Test
    public void listShowsSurasAndJuzAndOpensReader() throws Exception {
        ActivityHome home = start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        home.findViewById(R.id.buttonList).performClick();
        Intent toList = next(home);
        ActivityList list = start(ActivityList.class, toList);
        RecyclerView suras = list.findViewById(R.id.recyclerSura);
        System.out.println("suras " + suras.getAdapter().getItemCount() + " " + texts(list.getWindow().getDecorView(), new ArrayList<>()));
        suras.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Dialog d = dialog();
        System.out.println("dialog " + texts(d.getWindow().getDecorView(), new ArrayList<>()));
    }
}
