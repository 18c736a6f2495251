/*
 * Drives a cold start the way the launcher does. The MAIN/LAUNCHER intent is resolved through the
 * package manager, each next started intent is followed to the privacy gate and then home, and
 * home is polled until its data marker exists. The texts helper from ReaderTest supplies the
 * screen texts that are printed and checked for the home labels.
 */
package com.prirovio.alquran;

import static com.prirovio.alquran.ReaderTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: App, then the manifest's MAIN/LAUNCHER activity. On a first run the privacy gate comes
 * first; accepting it opens home, which extracts the Quran data. Run alone it prints what each screen
 * shows: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Resolves an intent to its class through the manifest, as the system would, and builds it
     * with setup(). When nothing matches, info is null and this throws NullPointerException.
     */
    static Activity launch(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherStartsThroughPrivacyGateToHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // setPackage limits resolution to this app's own launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.prirovio.alquran");
        Activity first = launch(main);
        // The launcher activity only forwards; with no privacy flag set yet, its next started
        // intent must name ActivityConfirm.
        Intent gate = shadowOf(first).getNextStartedActivity();
        assertEquals(ActivityConfirm.class.getName(), gate.getComponent().getClassName());
        Activity confirm = launch(gate);
        System.out.println("First screen: " + texts(confirm.getWindow().getDecorView(), new ArrayList<>()));
        confirm.findViewById(R.id.confirmButton).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());

        Activity home = launch(next);
        File marker = new File(App.getDataPath(home), "versi198.txt");
        // Waits up to 600 times 50 ms, about 30 seconds, idling the main looper each time so work
        // posted to it can run.
        for (int i = 0; i < 600 && !marker.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever was posted after the marker appeared, before the screen
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(marker.exists());
        List<String> shown = texts(home.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("Home: " + shown);
        assertTrue(shown.contains(home.getString(R.string.home_quran)));
        assertTrue(shown.contains(home.getString(R.string.home_prayer)));
    }
}
