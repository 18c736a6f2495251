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
        settle();
        return a;
    }

    static void settle() throws Exception {
        for (int k = 0; k < 20; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
    }

    static String sub(ActivityQuran a) { TextView t = a.findViewById(R.id.titleSubtitle); return t.getVisibility() == View.VISIBLE ? t.getText().toString() : ""; }

    void show(ActivityQuran a, String label) {
        FragmentQuranList f = a.findViewerFragment();
        System.out.println(label + ": title=" + a.titleBar.getText() + " / " + sub(a) + " item=" + a.viewPager.getCurrentItem() + " first=" + f.getFirstVisibleMark().sura + ":" + f.getFirstVisibleMark().aya + " range=" + f.startMark.sura + ":" + f.startMark.aya + "-" + f.endMark.sura + ":" + f.endMark.aya + " tabs=" + ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(a.viewPager.getCurrentItem()).getText());
    }

    static View rowOf(FragmentQuranList f, int aya) {
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            View v = f.recyclerView.getChildAt(i);
            TextView n = v.findViewById(R.id.aya_number);
            if (n != null && n.getText().toString().equals("" + aya)) return v;
        }
        return null;
    }

    static android.app.Dialog dialog() { return org.robolectric.shadows.ShadowDialog.getLatestDialog(); }

    static void pick(android.app.Dialog d, int item) {
        android.widget.ListView lv = ((androidx.appcompat.app.AlertDialog) d).getListView();
        lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
    }

    void placeAudio(int sura) throws Exception {
        java.io.File dir = new java.io.File(App.getQariPath(app), String.format("%03d", sura));
        dir.mkdirs();
        try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(standin.AudioMirrorServer.suraZip(sura)))) {
            for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) java.nio.file.Files.write(new java.io.File(dir, e.getName()).toPath(), z.readAllBytes());
        }
    }

    static String playing(ActivityQuran a) {
        FragmentQuranList f = a.findViewerFragment();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            View v = f.recyclerView.getChildAt(i);
            View icon = v.findViewById(R.id.iconPlay);
            if (icon != null && icon.getVisibility() == View.VISIBLE) sb.append(((TextView) v.findViewById(R.id.aya_number)).getText());
        }
        return a.murattalPrefs.getInt("uwnsl", 0) + ":" + a.murattalPrefs.getInt("mskdj", 0) + " icon=" + sb + " state=" + com.prirovio.alquran.services.MurattalService.state + " run=" + com.prirovio.alquran.services.MurattalService.isRunning + " bar=" + a.playerArea.getVisibility() + " first=" + f.getFirstVisibleMark().aya;
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        placeAudio(1);
        ActivityQuran a = open(1, 1, 3);
        FragmentQuranList f = a.findViewerFragment();
        rowOf(f, 3).performClick();
        dialog().findViewById(R.id.actPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after play " + playing(a) + " info=" + a.infoPlayerText.getText());
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) System.out.println("notif " + n.extras.getString(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        System.out.println("svc=" + shadowOf(app).getNextStartedService());
        for (int k = 0; k < 5; k++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(310)); System.out.println("t" + k + " " + playing(a)); }
        a.findViewById(R.id.playButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        System.out.println("paused " + playing(a));
        a.findViewById(R.id.playButton).performClick();
        System.out.println("resumed " + playing(a));
        a.findViewById(R.id.prevButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("prev " + playing(a));
        a.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("next " + playing(a));
        a.findViewById(R.id.repeaterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rep = dialog();
        System.out.println("rep " + playing(a) + " " + texts(rep.getWindow().getDecorView(), new ArrayList<>()));
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_sura_start)).setSelection(0);
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_aya_start)).setSelection(1);
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_sura_end)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_aya_end)).setSelection(3);
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_repeat_each_aya)).setSelection(1);
        ((android.widget.Spinner) rep.findViewById(R.id.spinner_repeat_all)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) rep).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("rep saved " + playing(a) + " info=" + a.infoPlayerText.getText() + " range " + a.murattalPrefs.getAll());
        StringBuilder seq = new StringBuilder();
        for (int k = 0; k < 12; k++) { seq.append(a.murattalPrefs.getInt("mskdj", 0)).append(com.prirovio.alquran.services.MurattalService.isRunning ? "," : "x,"); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(310)); }
        System.out.println("seq " + seq + " " + playing(a));
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " [" + ((TextView) v).getText() + "]" : "") + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
