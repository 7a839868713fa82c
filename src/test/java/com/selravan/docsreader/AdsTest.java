/*
 * Robolectric tests of the ad flow. remoteConfig writes the remote config, base64-encoded, to a
 * properties file in the emulated storage and points the FlurryConfig system property at it.
 * FlurryInit and AdsManager then fetch and use that config. The recorder turns each callback into
 * a short string in arrival order, and each test drives the main looper with advance or idle
 * before comparing the list of events. foreground runs before every test, after the base class has
 * reset the static state, so each test starts with a resumed activity registered with AdsManager.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flurry.android.FlurryConfig;
import com.selravan.docsreader.ui.ads.AdsDetailActivity;
import com.selravan.docsreader.ui.ads.AdsHostActivity;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.ui.ads.DialogAd;
import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.AdsTools;
import com.selravan.docsreader.ui.ads.FlurryInit;
import com.selravan.docsreader.ui.ads.FlurryListener;
import com.selravan.docsreader.ui.ads.FullAdsListener;
import com.selravan.docsreader.ui.ads.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTestCase {
    /**
     * Three banner entries; the first two have empty ids.
     */
    private static final String BANNERS = "[{\"type_net\":\"admob\",\"id\":\"\"},{\"type_net\":\"fan\",\"id\":\"\"},{\"type_net\":\"admob\",\"id\":\"admob-native\"}]";

    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * An error event carries its message only when the message is "delay_error", so "error iron"
     * stands for any other message.
     */
    private final FullAdsListener recorder = new FullAdsListener() {
        @Override
        public void onLoaded(String provider) {
            events.add("loaded " + provider);
        }

        @Override
        public void onError(String provider, String msg) {
            events.add("error " + provider + (msg.equals("delay_error") ? " " + msg : ""));
        }

        @Override
        public void onDisplay(String provider) {
            events.add("display " + provider);
        }

        @Override
        public void onDismiss(String provider) {
            events.add("dismiss " + provider);
        }
    };

    /**
     * Builds one config entry with is_show set to true; a test turns an entry off by replacing
     * "true" with "false".
     */
    private static String entry(String net, String type, String id) {
        return "{\"type_net\":\"" + net + "\",\"type_ads\":\"" + type + "\",\"id\":\"" + id + "\",\"is_show\":true}";
    }

    private static String mediation(String splash, String full) {
        // Wraps entries into the splash and full_xen arrays, plus an iron_id key.
        return "{\"splash\":[" + splash + "],\"full_xen\":[" + full + "],\"iron_id\":\"iron-key\"}";
    }

    /** Puts the remote config in the Flurry stand-in's file, base64-encoded as the server sends it. */
    private static void remoteConfig(File dir, String full, String banners, String... fullAds) throws Exception {
        File file = new File(dir, "flurry.properties");
        try (FileWriter writer = new FileWriter(file)) {
            // NO_WRAP keeps each encoded value on one line, so a single properties line holds all
            // of it.
            writer.write("mediation_full=" + Base64.encodeToString(full.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            writer.write("mediation_banner=" + Base64.encodeToString(banners.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            for (String single : fullAds) {
                writer.write("full_ads=" + Base64.encodeToString(single.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            }
        }
        // The fetch reads the file named by this system property, and freshProcess clears it
        // between tests.
        System.setProperty(FlurryConfig.CONFIG_FILE_PROPERTY, file.getPath());
    }

    @Before
    public void foreground() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.onResume(activity);
    }

    private void splash(String entries) throws Exception {
        remoteConfig(storage, mediation(entries, ""), BANNERS);
        AdsManager.getInstance().loadMediationSplash(activity, "flurry-key", recorder);
        // 300 ms lets the delayed fetch and load callbacks run before the events are checked.
        advance(300);
    }

    @Test
    public void remoteConfigIsStoredDecodedOrTheFetchErrorReported() throws Exception {
        String full = mediation(entry("fan", "full_ads", "fan-id"), "");
        remoteConfig(storage, full, BANNERS);
        List<String> outcome = new ArrayList<>();
        FlurryListener listener = new FlurryListener() {
            @Override
            public void onSuccess() {
                outcome.add("success");
            }

            @Override
            public void onError(String message) {
                outcome.add(message);
            }
        };
        FlurryInit.init(activity, "flurry-key", listener);
        advance(300);
        assertEquals(List.of("success"), outcome);
        // The stored values are the decoded JSON, and the stored splash list is parsed: its first
        // entry has the id "fan-id".
        assertEquals(full, DataShare.getInstance(activity).getFullMediationAds());
        assertEquals(BANNERS, DataShare.getInstance(activity).getMediationNtAds());
        assertEquals("fan-id", DataShare.getInstance(activity).getMediationGroupObject().getSplash().get(0).getId());

        // a later fetch finds nothing new: the stored config stands and init still succeeds
        FlurryInit.init(activity, "flurry-key", listener);
        advance(300);
        assertEquals(List.of("success", "success"), outcome);

        // With no config file set, the fetch fails and the listener gets "flurry error", while the
        // config stored earlier stays unchanged.
        System.clearProperty(FlurryConfig.CONFIG_FILE_PROPERTY);
        FlurryInit.init(activity, "flurry-key", listener);
        advance(300);
        assertEquals(List.of("success", "success", "flurry error"), outcome);
        assertEquals(full, DataShare.getInstance(activity).getFullMediationAds());
    }

    @Test
    public void splashShowsTheFirstAdThatLoads() throws Exception {
        splash(entry("admob", "open_ads", "open-id") + "," + entry("fan", "full_ads", "fan-id"));
        // The first entry loads, shows and is dismissed; the fan entry after it is never tried.
        assertEquals(List.of("loaded admob", "display admob", "dismiss admob"), events);
        // Fifteen more seconds add no event, so no timeout fires once an ad has been shown.
        advance(15000);
        assertEquals(3, events.size());
    }

    @Test
    public void splashFallsBackEntryByEntryOnLoadErrors() throws Exception {
        // Entries with empty ids fail one after another; the fan entry is the first with an id and
        // is the one shown, so the iron entry after it is never reached.
        splash(entry("admob", "open_ads", "") + "," + entry("iron", "full_ads", "") + "," + entry("admob", "full_ads", "")
                + "," + entry("fan", "full_ads", "fan-id") + "," + entry("iron", "full_ads", "iron-key"));
        assertEquals(List.of("loaded fan", "display fan", "dismiss fan"), events);
    }

    @Test
    public void splashReportsTheLastErrorOnceWithNoTimeoutAfterIt() throws Exception {
        splash(entry("fan", "full_ads", "") + "," + entry("iron", "full_ads", ""));
        // Both entries fail, and only the last failure reaches the listener, exactly once.
        assertEquals(List.of("error iron"), events);
        advance(15000);
        assertEquals(List.of("error iron"), events);
    }

    @Test
    public void splashWithoutConfigOrForAPayingUserShowsNoAd() throws Exception {
        // With no stored config, the splash reports the single error "error_listener".
        AdsManager.getInstance().loadMediationSplash(activity, "flurry-key", recorder);
        advance(300);
        assertEquals(List.of("error error_listener"), events);

        freshProcess();
        events.clear();
        foreground();
        // For a paying user the splash reports the same error without showing an ad, even though a
        // working entry exists.
        DataShare.getInstance(activity).setUserPayment(true);
        splash(entry("fan", "full_ads", "fan-id"));
        assertEquals(List.of("error error_listener"), events);
    }

    @Test
    public void splashAdThatLoadsInTheBackgroundIsNotShown() throws Exception {
        // The app is paused before the load, so the ad reports loaded but is never displayed.
        AdsManager.onPause(activity);
        splash(entry("admob", "full_ads", "admob-id"));
        assertEquals(List.of("loaded admob"), events);
    }

    @Test
    public void singleSplashAdFromTheRemoteConfigLoadsAndShows() throws Exception {
        // loadAdsSplash takes its single splash entry from the full_ads value; the mediation lists
        // here are empty.
        remoteConfig(storage, mediation("", ""), BANNERS, "{\"splash\":" + entry("iron", "full_ads", "iron-key") + ",\"full_xen\":{},\"iron\":\"iron-key\"}");
        AdsManager.getInstance().loadAdsSplash(activity, "flurry-key", recorder);
        advance(300);
        assertEquals(List.of("loaded iron", "display iron", "dismiss iron"), events);
    }

    @Test
    public void singleSplashAdThatCannotLoadReportsOneError() throws Exception {
        // The only entry has is_show false; after more than 15 seconds a single error is reported,
        // both for this user and for a paying one.
        remoteConfig(storage, mediation("", ""), BANNERS, "{\"splash\":" + entry("fan", "full_ads", "fan-id").replace("true", "false") + ",\"full_xen\":{},\"iron\":\"\"}");
        AdsManager.getInstance().loadAdsSplash(activity, "flurry-key", recorder);
        advance(15300);
        assertEquals(List.of("error error_listener"), events);

        freshProcess();
        events.clear();
        foreground();
        DataShare.getInstance(activity).setUserPayment(true);
        AdsManager.getInstance().loadAdsSplash(activity, "flurry-key", recorder);
        advance(15300);
        assertEquals(List.of("error error_listener"), events);
    }

    @Test
    public void interstitialLoadsThenShowsBehindTheCoverAndReloads() throws Exception {
        // The first full_xen entry has an empty id and fails, so the fan entry loads, and
        // type_loaded_ads names the network that loaded.
        DataShare.getInstance(activity).setFullMediationAds(mediation("", entry("admob", "full_ads", "") + "," + entry("fan", "full_ads", "fan-full")));
        AdsTools.loadAds(activity);
        idle();
        assertEquals("fan", AdsManager.getInstance().type_loaded_ads);

        AdsTools.showAds(activity);
        // showAds first puts up a DialogAd cover; running the looper shows the ad, and its
        // dismissal takes the cover down.
        DialogAd cover = (DialogAd) ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        idle();
        assertFalse(cover.isShowing());
        // dismissal started the next load, which is ready again
        assertEquals("fan", AdsManager.getInstance().type_loaded_ads);
    }

    @Test
    public void interstitialIsNotShownInTheBackground() throws Exception {
        DataShare.getInstance(activity).setFullMediationAds(mediation("", entry("admob", "full_ads", "admob-full")));
        AdsTools.loadAds(activity);
        idle();
        AdsManager.onPause(activity);
        AdsTools.showAds(activity);
        DialogAd cover = (DialogAd) ShadowDialog.getLatestDialog();
        idle();
        // While paused, the cover stays up as the looper idles and is removed only after 1000 ms,
        // with no ad shown.
        assertTrue(cover.isShowing());
        advance(1000);
        assertFalse(cover.isShowing());
        AdsManager.onResume(activity);
        AdsTools.showAds(activity);
        idle();
        // After resuming, showAds puts up a new cover rather than reusing the old one.
        assertNotSame(cover, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialLoadRetriesUntilTheThirdError() throws Exception {
        String failing = mediation("", entry("fan", "full_ads", ""));
        String working = mediation("", entry("fan", "full_ads", "fan-full"));
        DataShare.getInstance(activity).setFullMediationAds(failing);
        idle();
        AdsTools.loadAds(activity);
        // the first error retries at once, with the config as it is then; the second reads it anew
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The working config is in place before the second retry runs, so that retry reads it and
        // loads.
        DataShare.getInstance(activity).setFullMediationAds(working);
        idle();
        assertEquals("fan", AdsManager.getInstance().type_loaded_ads);

        freshProcess();
        foreground();
        DataShare.getInstance(activity).setFullMediationAds(failing);
        AdsTools.loadAds(activity);
        // Here every retry runs against the failing config; after the third error loading stops,
        // so the working config set afterwards is never picked up.
        idle();
        DataShare.getInstance(activity).setFullMediationAds(working);
        idle();
        assertEquals("", AdsManager.getInstance().type_loaded_ads);
    }

    @Test
    public void nativeBannerFallsBackToTheFirstNetworkThatFills() {
        DataShare.getInstance(activity).setMediationNtAds(BANNERS);
        FrameLayout container = new FrameLayout(activity);
        AdsManager.getInstance().loadNt(activity, container);
        idle();
        // the failed networks' empty containers are gone
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(activity.getResources().getIdentifier("ad_headline", "id", activity.getPackageName())));

        DataShare.getInstance(activity).setUserPayment(true);
        FrameLayout paying = new FrameLayout(activity);
        AdsManager.getInstance().loadNt(activity, paying);
        idle();
        // For a paying user, loadNt adds nothing to the container.
        assertEquals(0, paying.getChildCount());
    }

    @Test
    public void adSampleScreensShowSplashNativeAndInterstitialAds() throws Exception {
        // The splash screen shows the fan splash entry and, after 300 ms, starts AdsHostActivity;
        // the host fills its rlt_nt slot with a native ad.
        remoteConfig(storage, mediation(entry("fan", "full_ads", "fan-splash"), entry("iron", "full_ads", "iron-key")), BANNERS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(300);
        Intent host = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdsHostActivity.class.getName(), host.getComponent().getClassName());

        AdsHostActivity hostScreen = Robolectric.buildActivity(AdsHostActivity.class, host).setup().get();
        idle();
        ViewGroup nativeSlot = hostScreen.findViewById(R.id.rlt_nt);
        assertNotNull(nativeSlot.getChildAt(0).findViewById(hostScreen.getResources().getIdentifier("ad_headline", "id", hostScreen.getPackageName())));

        // clickMe opens AdsDetailActivity, and building that screen runs the interstitial flow
        // checked below.
        hostScreen.clickMe(null);
        Intent detail = shadowOf(hostScreen).getNextStartedActivity();
        assertEquals(AdsDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(AdsDetailActivity.class, detail).setup();
        // the interstitial was shown behind its cover, and its dismissal took the cover down
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover instanceof DialogAd);
        assertFalse(cover.isShowing());
    }
}
