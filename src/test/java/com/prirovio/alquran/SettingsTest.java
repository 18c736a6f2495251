/*
 * Drives the home screen, the settings screens, the info pages and the premium screen under
 * Robolectric, and checks what each user action starts, stores or shows. setUp marks privacy as
 * confirmed and extracts the bundled data, so every test can open its screens directly. The
 * helpers start an activity, simulate a tap and then drain the main looper, so that posted work
 * has run before any assertion. Background work such as the storage move, the zip import and
 * billing is awaited by polling a condition between looper drains. Dialog and toast contents are
 * read through Robolectric's latest-dialog and latest-toast shadows, so each check sees only the
 * most recent one.
 */
package com.prirovio.alquran;

import static com.prirovio.alquran.ReaderTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.utils.GzipBaseData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Home buttons, settings (reader options, storage move, zip import, about, info pages) and premium. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context, assigned again before each test and shared with the helpers that need
     * one.
     */
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before the first activity reads
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("privacyConfirmed", true).commit();
        // The tests that read verses and audio paths depend on this extraction, so setUp fails at
        // once if it does.
        assertTrue(GzipBaseData.extractData(ctx));
    }

    /**
     * The main looper is paused under Robolectric, so without this drain the work posted by clicks
     * never runs.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps (about 5 s), draining the looper each round so
        // results posted from worker threads get delivered; it never fails by itself, the caller's
        // next assertion does.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { Thread.sleep(50); idle(); }
        // A last drain runs any work queued together with the change that made the condition true.
        idle();
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle();
        return a;
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Pops the next started intent, so each call consumes one; it yields a short name such as
        // ".ActivitySetting", "null" when nothing was started, or the intent's text when it has no
        // component.
        return i == null || i.getComponent() == null ? String.valueOf(i) : i.getComponent().getShortClassName();
    }

    static Fragment shown(ActivitySetting setting) {
        // The fragment in content_setting is the settings page currently on screen, which changes
        // as sub-screens open and close.
        return setting.getSupportFragmentManager().findFragmentById(R.id.content_setting);
    }

    /** Clicks the preference row with this key, as a tap on it does. */
    static void click(PreferenceFragmentCompat f, String key) {
        f.findPreference(key).performClick();
        idle();
    }

    static void chooseItem(int position) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps row number position in the newest AlertDialog's list, passing the position as the
        // id too and no row view.
        d.getListView().performItemClick(null, position, position);
        idle();
    }

    static String lastDialogText() {
        // Joins every text in the newest dialog's view tree with "|", so callers can search the
        // result or split it to pick one piece.
        return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Robolectric starts without internet; the remote pages are then tried (and fail: nothing serves them). */
    void goOnline() {
        // Gives the active network the internet capability, so the app's connectivity checks
        // report online from here on.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static WebResourceRequest request(String url) {
        // Minimal main-frame GET request, enough to call WebViewClient callbacks directly with a
        // given URL.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        ActivityHome home = start(ActivityHome.class);
        // Parallel to buttons; null marks the last-read button, which here shows a dialog
        // containing msg_from_sura_alfatihah instead of starting an activity.
        String[] expected = {".ActivitySetting", ".ActivityPremium", ".ActivityList", null, ".ActivitySearch", ".ActivityPTime"};
        int[] buttons = {R.id.buttonSetting, R.id.buttonPremium, R.id.buttonList, R.id.buttonLastRead, R.id.buttonSearch, R.id.buttonPrayer};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle();
            if (expected[i] != null) assertEquals(expected[i], started(home));
            else assertTrue(lastDialogText().contains(home.getString(R.string.msg_from_sura_alfatihah)));
        }
        // The info link on the confirmation screen leads to the same privacy policy page.
        ActivityConfirm confirm = start(ActivityConfirm.class);
        confirm.findViewById(R.id.confirmInfo).performClick();
        assertEquals(".ActivityInfoPrivacyPolicy", started(confirm));
    }

    @Test
    public void settingsChangeReaderOptionsThatTheConfigReads() {
        ActivitySetting setting = start(ActivitySetting.class);
        FragmentSetting f = (FragmentSetting) shown(setting);
        click(f, "arabicSize");
        // Row 7 of the Arabic size list stores "28", as asserted below.
        chooseItem(7);
        click(f, "translationType");
        // Row 1 of the translation list becomes config value 2.
        chooseItem(1);
        assertEquals("28", ((ListPreference) f.findPreference("arabicSize")).getValue());
        // The app config already holds the new values, without any restart.
        assertEquals(28, App.instance.config.arabicSize);
        assertEquals(2, App.instance.config.translationType);
        // Answers a bind to SingleDownloadService with the binder of a service set up here, so the
        // reader's binding connects inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(ctx, SingleDownloadService.class), Robolectric.setupService(SingleDownloadService.class).onBind(null));
        Intent open = new Intent(ctx, ActivityQuran.class).putExtra("PAGING", 1).putExtra("SURA", 1).putExtra("AYA", 1).putExtra("FLASH_AYA", true);
        ActivityQuran reader = Robolectric.buildActivity(ActivityQuran.class, open).setup().visible().get();
        idle();
        View row = ReaderTest.row(reader, 1);
        assertEquals("In the name of Allah, the Entirely Merciful, the Especially Merciful", ReaderTest.translation(row));
        // Expected size is 6 + 28 + sizeOffset - 1 sp; with an offset of 0 that is 33 sp, turned
        // into pixels with the display metrics and compared within 0.01.
        float sp = 6 + 28 + reader.findViewerFragment().sizeOffset - 1;
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics()), ((TextView) row.findViewById(R.id.arabic)).getTextSize(), 0.01f);
    }

    @Test
    public void storageMoveMovesTheAudioFolderAndSavesTheNewPath() throws Exception {
        File old = new File(ctx.getFilesDir(), "old/QuranMurottal");
        // mp3Directory points the audio folder at old, so App.getQariPath resolves under it and
        // the 3-byte file lands there.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("mp3Directory", old.getPath()).commit();
        File mp3 = new File(App.getQariPath(ctx), App.audioKey(1, 1));
        mp3.getParentFile().mkdirs();
        Files.write(mp3.toPath(), new byte[]{1, 2, 3});
        ActivitySetting setting = start(ActivitySetting.class);
        FragmentSetting f = (FragmentSetting) shown(setting);

        click(f, "storageLocation");
        // Row 1 is refused with the not-writable toast and nothing moves.
        chooseItem(1);
        assertEquals(ctx.getString(R.string.msg_notwritable_change_path), ShadowToast.getTextOfLatestToast());
        click(f, "storageLocation");
        // Row 0 is internal storage; the move runs off the main thread, so the new saved path is
        // polled for.
        chooseItem(0);
        String moved = App.getInternalStoragePath(ctx) + File.separator + "QuranMurottal";
        await(() -> moved.equals(App.getMurottalPath(ctx)));
        assertEquals(moved, App.getMurottalPath(ctx));
        // The audio file is found at the new location and is gone from the old one.
        assertTrue(App.isAudioAvailable(ctx, App.audioKey(1, 1)));
        assertFalse(mp3.exists());
        click(f, "storageLocation");
        // Choosing the current location again only shows msg_same_path.
        chooseItem(0);
        assertEquals(ctx.getString(R.string.msg_same_path), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zipImportExtractsTheSuraIntoTheAudioFolder() throws Exception {
        ActivitySetting setting = start(ActivitySetting.class);
        FragmentSetting f = (FragmentSetting) shown(setting);
        click(f, "importZip");
        // With no zip file in internal storage, the import reports none and opens no list.
        assertEquals(ctx.getString(R.string.setting_import_zip_none), ShadowToast.getTextOfLatestToast());

        File zip = new File(App.getInternalStoragePath(ctx), "002.zip");
        // One entry, 002/002001.mp3, holding 3 bytes.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("002/002001.mp3"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        click(f, "importZip");
        // Picks the only zip in the list, then confirms the next dialog.
        chooseItem(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String done = ctx.getString(R.string.setting_import_zip_done, "002.zip");
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // Extraction put sura 2, aya 1 where App.isAudioAvailable finds it.
        assertTrue(App.isAudioAvailable(ctx, App.audioKey(2, 1)));

        File bad = new File(App.getInternalStoragePath(ctx), "099.zip");
        // The file is named like a sura zip but is not a zip; processZipFile is called directly
        // and must report failure and leave no 099 folder.
        Files.write(bad.toPath(), "not a zip".getBytes());
        f.processZipFile(bad.getPath());
        String failed = ctx.getString(R.string.setting_import_zip_failed, "099.zip");
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(App.getQariPath(ctx), "099").exists());
    }

    @Test
    public void aboutWithContactRowAndTheOtherSubScreensOpen() {
        ActivitySetting setting = start(ActivitySetting.class);
        FragmentSetting f = (FragmentSetting) shown(setting);
        click(f, "about");
        FragmentSettingAbout about = (FragmentSettingAbout) shown(setting);
        // Opening about also retitles the action bar.
        assertEquals(setting.getString(R.string.aboutus), setting.getSupportActionBar().getTitle());
        // Scrolling binds the contactUs row, so its email and ig views exist for findViewById.
        about.scrollToPreference("contactUs");
        idle();
        setting.findViewById(R.id.email).performClick();
        Intent mail = shadowOf(setting).getNextStartedActivity();
        // The started intent wraps another in EXTRA_INTENT, whose data is mailto: followed by
        // contact_email.
        assertEquals("mailto:" + ctx.getString(R.string.contact_email), ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertEquals(View.GONE, setting.findViewById(R.id.ig).getVisibility());
        click(about, "infoUs");
        assertEquals(".ActivityInfoApp", started(setting));
        click(about, "privacyPolicy");
        assertEquals(".ActivityInfoPrivacyPolicy", started(setting));
        // Back pops the about page, bringing back the root settings fragment f and its title.
        setting.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown(setting) instanceof FragmentSetting);
        assertEquals(setting.getString(R.string.setting), setting.getSupportActionBar().getTitle());
        click(f, "tajweed");
        assertTrue(shown(setting) instanceof FragmentSettingTajweed);
        click(f, "prayerSetting");
        assertEquals(".ActivityPTimeSetting", started(setting));
        click(f, "audioManager");
        assertEquals(".ActivityAudioManager", started(setting));
    }

    @Test
    public void infoPagesShowTheBundledPageWhenTheRemoteOneFails() throws Exception {
        ActivityInfoApp info = start(ActivityInfoApp.class);
        // Offline, the bundled light page loads straight away; opening the asset throws if it is
        // missing.
        assertEquals("file:///android_asset/html/about_app_light.html", shadowOf(info.webView).getLastLoadedUrl());
        info.getAssets().open("html/about_app_light.html").close();

        goOnline();
        // Online, the remote https page is tried first.
        ActivityInfoPrivacyPolicy policy = start(ActivityInfoPrivacyPolicy.class);
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().startsWith("https://"));
        android.webkit.WebViewClient client = shadowOf(policy.webView).getWebViewClient();
        client.onPageStarted(policy.webView, shadowOf(policy.webView).getLastLoadedUrl(), null);
        // Nothing answers the remote URL; once 8 s of looper time pass after onPageStarted, the
        // bundled privacy page is loaded in its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("file:///android_asset/html/privacy_light.html", shadowOf(policy.webView).getLastLoadedUrl());
        // A null result means the bundled page is not intercepted and loads normally.
        assertNull(client.shouldInterceptRequest(policy.webView, request("file:///android_asset/html/privacy_light.html")));
        client.onPageFinished(policy.webView, "file:///android_asset/html/privacy_light.html");
        assertTrue(policy.webView.isShown());
        policy.getAssets().open("html/privacy_light.html").close();
    }

    @Test
    public void premiumOfferBuyWithoutStoreStaysUnpaid() throws Exception {
        ActivityHome home = start(ActivityHome.class);
        home.findViewById(R.id.buttonPremium).performClick();
        goOnline();
        // Built from the intent the home button started, after going online so the remote offer
        // page is tried.
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class, shadowOf(home).getNextStartedActivity()).setup().get();
        List<String> shown = texts(premium.getWindow().getDecorView(), new ArrayList<>());
        // The failure message lists every text on screen.
        assertTrue(shown.toString(), shown.contains(premium.getString(R.string.premium_desc_lifetime, "Rp 100.000")));
        String remote = shadowOf(premium.webView).getLastLoadedUrl();
        assertTrue(remote.startsWith("https://"));
        // A load error on the remote page (error left null) switches to the bundled premium page.
        shadowOf(premium.webView).getWebViewClient().onReceivedError(premium.webView, request(remote), null);
        assertEquals("file:///android_asset/html/premium_light.html", shadowOf(premium.webView).getLastLoadedUrl());
        int[] buttons = {R.id.btnSubsOneMonth, R.id.btnSubsOneYear, R.id.btnLifetime};
        for (int id : buttons) {
            // Reset so the awaited dialog is the one this tap opens; its text must start with
            // premium_error_with_debug formatted with "".
            ShadowDialog.reset();
            premium.findViewById(id).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(lastDialogText().startsWith(premium.getString(R.string.premium_error_with_debug, "")));
        }
        // After all three attempts, premium is still off and its layout stays hidden.
        assertFalse(App.isPremium(premium));
        assertEquals(View.GONE, premium.premiumLayout.getVisibility());
    }

    @Test
    public void forgedPurchaseFailsThePlaceholderKeyAndPremiumStaysLocked() throws Exception {
        // purchaseState 0 reads as PURCHASED, so only the signature check can reject this
        // purchase.
        Purchase forged = new Purchase("{\"productId\":\"donation_removeads\",\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl");
        assertEquals(Purchase.PurchaseState.PURCHASED, forged.getPurchaseState());
        assertFalse(ActivityPremium.verifySignature(forged.getOriginalJson(), forged.getSignature()));
        ActivityPremium premium = start(ActivityPremium.class);
        premium.handlePurchases(Collections.singletonList(forged));
        idle();
        // Piece 1 of the newest dialog's texts is the error description.
        assertEquals(premium.getString(R.string.premium_error_desc), lastDialogText().split("\\|")[1]);
        assertFalse(App.isPremium(premium));

        // With translationText set, the next premium screen shows premiumLayout, hides
        // lifetimeButton and shows premium_is_lifetime.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("translationText", true).commit();
        ActivityPremium paid = start(ActivityPremium.class);
        assertEquals(View.VISIBLE, paid.premiumLayout.getVisibility());
        assertEquals(View.GONE, paid.lifetimeButton.getVisibility());
        assertEquals(Html.fromHtml(paid.getString(R.string.premium_is_lifetime), 0).toString(), ((TextView) paid.findViewById(R.id.txtInfoHasPremium)).getText().toString());
        ActivityHome home = start(ActivityHome.class);
        // An OK query result holding only the forged purchase leaves App.isPremium false, even
        // though the flag was set above.
        HomeBillingStateListener.handleAllInAppPurchasesQueryResult(new HomeBillingStateListener(home),
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(forged));
        assertFalse(App.isPremium(home));
    }
}
