/*
 * Loads and shows full-screen ads through AdMob, Audience Network and IronSource, and starts
 * banner loading into a ViewGroup. One shared instance holds the splash flags, the latest ad
 * objects and type_loaded_ads, so overlapping loads replace one another's objects. Both splash
 * entry points wait for a FlurryInit callback. They then load either the single FullOb splash
 * entry or a waterfall over the mediation splash list, under a 15 second timer. loadAds preloads
 * from the full_xen list without showing, and showAds later shows whichever network loaded. Each
 * show is gated by the DataShare show flag that onPause clears and onResume sets.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selravan.docsreader.ui.ads.log.LogUtils;
import com.selravan.docsreader.ui.ads.mediation.MediaObject;
import com.selravan.docsreader.ui.ads.mediation.MediationGroupObject;
import com.selravan.docsreader.ui.ads.mediation.MediationNtBanner;
import com.selravan.docsreader.ui.ads.mediation.Tracking;
import com.selravan.docsreader.ui.ads.ob.AdsOb;
import com.selravan.docsreader.ui.ads.ob.FullOb;
import com.selravan.docsreader.ui.ads.ob.NtAdmob;
import com.selravan.docsreader.ui.ads.ob.NtBannerFan;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;

public class AdsManager {
    /**
     * Created on the first getInstance call and held in a static field, so the flags below persist
     * across activities for the life of the process.
     */
    private static AdsManager instance;
    /**
     * Set true when either splash path starts loading and never set back to false in this class. A
     * later splash request on the same instance therefore falls into an error branch instead of
     * loading again. The loadAdsSplash timer also reads it.
     */
    private boolean isLoaderSplash = false;
    /**
     * True once a waterfall splash entry has loaded and false after any entry fails to load; the
     * loadMediationSplash timer reads it to decide whether to report a timeout.
     */
    private boolean isLoaderAdsSplash = false;
    /**
     * Set only by the loadMediationSplash timer. After that, splash ads that finish loading still
     * report onLoaded to the caller but are not shown.
     */
    private boolean isStartMain = false;
    /**
     * Holds the most recent app-open load callback; each new app-open load, splash or single,
     * replaces it.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Network whose preloaded interstitial showAds will display: "admob", "fan" or "iron" after a
     * successful loadMediationAds load. It is empty after loadAds starts or after any entry fails.
     */
    public String type_loaded_ads = "";

    /**
     * Lazily creates the one shared instance on the first call; every later call returns the same
     * object and therefore the same flags and ad objects.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }


    /**
     * Clears the DataShare show flag. Every show in this class checks that flag, so an ad whose
     * load finishes while the activity is paused is loaded but not displayed.
     */
    public static void onPause(Activity activity) {
        DataShare.getInstance(activity).setShowAds(false);
    }


    /**
     * Sets the show flag again. Nothing here re-shows a splash ad that loaded while the flag was
     * false, though showAds can still show a preloaded interstitial.
     */
    public static void onResume(Activity activity) {
        DataShare.getInstance(activity).setShowAds(true);
    }

    /**
     * Checks the IronSource integration, then initializes the interstitial and banner units with
     * the same key. Both interstitial load paths call this before every IronSource load, passing
     * the entry's id as the key. Any exception is printed and loading continues.
     */
    public static void initIron(Activity activity, String idApp) {
        try {
            IntegrationHelper.validateIntegration(activity);
            IronSource.init(activity, idApp, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.init(activity, idApp, IronSource.AD_UNIT.BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-entry splash flow: waits for FlurryInit to call back, then loadAndShow picks the
     * FullOb splash entry and shows it as soon as it loads. Results reach fullAdsListener with a
     * provider tag: a network name, "error_listener", "delay" or "trycatch". The no-argument
     * Handler binds to the calling thread's Looper, so this must run on a thread that has one;
     * otherwise the constructor throws and the catch reports "trycatch".
     */
    public void loadAdsSplash(Activity activity, String idServer, FullAdsListener fullAdsListener) {
        try {

            // Both Flurry outcomes continue to loadAndShow, so a failed analytics init never
            // blocks the splash ad. loadAndShow then reports the outcome itself.
            final boolean[] isReached = {false};
            // isReached is a one-element array because the anonymous callbacks can capture only
            // effectively final locals, yet they must record that they ran for the timer to read.
            FlurryInit.init(activity, idServer, new FlurryListener() {

                @Override
                public void onSuccess() {
                    isReached[0] = true;
                    loadAndShow(activity, fullAdsListener);
                }

                @Override
                public void onError(String s) {
                    LogUtils.log(s + "//");
                    isReached[0] = true;
                    loadAndShow(activity, fullAdsListener);
                }

            });

            // The timer is not cancelled when the ad loads or fails, so it always runs after 15000
            // ms; only its two checks keep it from reporting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This fires only when neither Flurry callback reached loadAndShow within 15
                    // seconds, not when the ad itself is slow.
                    if (!isLoaderSplash && !isReached[0]) {
                        fullAdsListener.onError("delay", "delay_error");
                    }
                }
            }, 15000);

        } catch (Exception e) {
            // A setup exception reports "trycatch" with an empty message rather than a network
            // name.
            e.printStackTrace();
            fullAdsListener.onError("trycatch", "");

        }

    }

    /**
     * Waterfall splash flow: after FlurryInit calls back, startSplashWaterfall walks the mediation
     * group's splash list, trying the next entry whenever one fails to load, and shows the first
     * ad that loads. The wrapping listener and the timer share isErrorSplash and
     * isLoaderAdsSplash. Facebook SDK initialization runs afterward in its own try, whatever the
     * splash outcome.
     */
    public void loadMediationSplash(Activity activity, String idServer, FullAdsListener fullAdsListener) {
        try {

            // Passes each event on, and remembers an error that the waterfall has already
            // reported so that the timer below does not report a second one.
            final boolean[] isErrorSplash = {false};
            FullAdsListener splashListener = new FullAdsListener() {
                @Override
                public void onLoaded(String provider) {
                    fullAdsListener.onLoaded(provider);
                }

                @Override
                public void onError(String provider, String msg) {
                    isErrorSplash[0] = true;
                    fullAdsListener.onError(provider, msg);
                }

                @Override
                public void onDisplay(String provider) {
                    fullAdsListener.onDisplay(provider);
                }

                @Override
                public void onDismiss(String provider) {
                    fullAdsListener.onDismiss(provider);
                }
            };
            // Either Flurry outcome starts the waterfall with the wrapping listener, so any error
            // it reports sets isErrorSplash before reaching the caller.
            FlurryInit.init(activity, idServer, new FlurryListener() {

                @Override
                public void onSuccess() {
                    startSplashWaterfall(activity, splashListener);
                }

                @Override
                public void onError(String s) {
                    LogUtils.log(s + "//");
                    startSplashWaterfall(activity, splashListener);
                }

            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isLoaderAdsSplash is true only after a successful load. So this reports a
                    // timeout when nothing has loaded within 15 seconds, even if the waterfall is
                    // still trying, unless it has already ended with an error.
                    if (!isLoaderAdsSplash && !isErrorSplash[0]) {
                        // Each load callback passes onLoaded on before checking isStartMain. So
                        // the caller can get this timeout and later still get onLoaded from an
                        // entry that finishes late, with no display following.
                        fullAdsListener.onError("delay", "delay_error");
                        // Marks the splash as abandoned, so every onLoaded branch in loadSplashEntry
                        // skips its show call from now on.
                        isStartMain = true;
                        LogUtils.log("load ads Mediation postDelayed:");
                    }
                }
            }, 15000);

        } catch (Exception e) {
            e.printStackTrace();
            fullAdsListener.onError("trycatch", "");

        }
        try {
            // Runs on every call, after the splash flow has been started and regardless of its
            // outcome. The log line records whether the SDK reports itself initialized, and a
            // failure is only printed.
            FacebookSdk.sdkInitialize(activity);
            Log.d("TAGGGGGGGGGGGG", "onCreate: " + FacebookSdk.isInitialized());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the splash waterfall at index 0 only when no splash load has started, the network
     * check passes and isUserPayment is false. Otherwise, or when there is no mediation group, the
     * listener gets one error and nothing loads.
     */
    private void startSplashWaterfall(Activity activity, FullAdsListener fullAdsListener) {
        try {
            if (!isLoaderSplash && Utils.isNetwork(activity) && !DataShare.getInstance(activity).isUserPayment()) {
                // Set before loading, so a second Flurry callback or a second call on this
                // instance takes the error branch below.
                isLoaderSplash = true;
                MediationGroupObject mediationGroupObject = DataShare.getInstance(activity).getMediationGroupObject();
                if (mediationGroupObject != null) {
                    loadSplashEntry(mediationGroupObject.getSplash(), 0, activity, fullAdsListener);
                } else {
                    // The flag stays true after this error, so this instance makes no further
                    // splash attempt.
                    fullAdsListener.onError("error_listener", "mediationGroupObject null");
                }
            } else {
                // Reached when a splash load already started, there is no network, or
                // isUserPayment is true; the same message covers all three.
                fullAdsListener.onError("error_listener", "load and show roai 4");
            }

        } catch (Exception e) {
            e.printStackTrace();
            fullAdsListener.onError("trycatch", "");

        }
    }


    /**
     * Tries entry number of the splash list. Each entry's failure callback calls this again with
     * number + 1 until the list runs out, and the last failure reports onError with that network's
     * message. For a list of admob, fan and iron entries: admob fails, so index 1 loads fan; fan
     * fails, so index 2 loads iron; iron fails with number2 = 3 >= 3, so onError("iron", message)
     * follows. An entry with is_show false or an unsupported type ends the waterfall instead of
     * advancing.
     */
    private void loadSplashEntry(ArrayList<MediaObject> mediaObjects
            , int number, Activity activity
            , FullAdsListener fullAdsListener) {
        try {

            // Only an empty list reaches the else branch here, since the failure callbacks recurse
            // only while number2 is below the size.
            if (number < mediaObjects.size()) {
                LogUtils.log("load ads Mediation number:" + number);
                MediaObject mediaObject = mediaObjects.get(number);
                if (mediaObject.isIs_show()) {
                    // number2 is both the index the failure callbacks below move to and their
                    // end-of-list test.
                    int number2 = number + 1;
                    LogUtils.log("load ads Mediation number2:" + number2);
                    String idAds = mediaObject.getId();
                    if (mediaObject.getType_ads().equalsIgnoreCase(Utils.OPEN_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            Tracking.adf_request(activity, Tracking.admob, Tracking.open_ads);
                            LogUtils.log("loadOpenAds Mediation:" + idAds);
                            // The completion callback is empty, and the load below does not wait
                            // for initialization to finish.
                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });
                            // Cleared so that showOpenAds, which returns when appOpenAd is null,
                            // cannot show an ad from an earlier load while this one is pending.
                            appOpenAd = null;
                            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                                @Override
                                public void onAppOpenAdLoaded(AppOpenAd ad) {
                                    Tracking.adf_loaded(activity, Tracking.admob, Tracking.open_ads);
                                    fullAdsListener.onLoaded("admob");
                                    appOpenAd = ad;
                                    isLoaderAdsSplash = true;
                                    LogUtils.log("onAppOpenAdLoaded :openads");
                                    // Shown only while the show flag is set and the timer has not
                                    // fired. Otherwise the ad stays in appOpenAd, and this class
                                    // calls showOpenAds only from load callbacks, so it is not
                                    // shown later.
                                    if (DataShare.getInstance(activity).getShowAds() && !isStartMain) {
                                        showOpenAds(activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                                    Tracking.adf_error(activity, Tracking.admob, Tracking.open_ads);
                                    LogUtils.log("onAppOpenAdFailedToLoad :openads" + loadAdError.getMessage());
                                    isLoaderAdsSplash = false;
                                    // Last entry reached: with a 2-entry list, a failure at number
                                    // 1 gives number2 = 2, so the error goes to the caller instead
                                    // of recursing.
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("admob", loadAdError.getMessage());
                                    } else {
                                        loadSplashEntry(mediaObjects, number2, activity, fullAdsListener);
                                    }

                                }
                            };
                            AdRequest request = new AdRequest.Builder().build();
                            // Loaded with the application context in portrait orientation; the
                            // callback stored in loadCallback above receives the result.
                            AppOpenAd.load(activity.getApplicationContext(), idAds, request,
                                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                        } else {
                            // Open ads come only from AdMob; any other network for an open entry
                            // ends the waterfall here.
                            fullAdsListener.onError("error_listener", "load and show roai 1");
                        }

                    } else if (mediaObject.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            LogUtils.log("loadAdmob :" + idAds);
                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });
                            Tracking.adf_request(activity, Tracking.admob, Tracking.full_ads);

                            // Replaces the shared mInterstitialAd field, which loadMediationAds,
                            // loadAdmob and showAdmob also use, so the most recently started AdMob
                            // load owns it.
                            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                            mInterstitialAd.setAdUnitId(idAds);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    Tracking.adf_click(activity, Tracking.admob, Tracking.full_ads);

                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    LogUtils.log("onAdClosed :admob");
                                    fullAdsListener.onDismiss("admob");
                                    Tracking.adf_dismiss(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    Tracking.adf_error(activity, Tracking.admob, Tracking.full_ads);

                                    LogUtils.log("onAdFailedToLoad full :admob " + i);
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("admob", "error " + i);
                                    } else {
                                        loadSplashEntry(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                    isLoaderAdsSplash = false;
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    Tracking.adf_impress(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Tracking.adf_loaded(activity, Tracking.admob, Tracking.full_ads);
                                    isLoaderAdsSplash = true;
                                    LogUtils.log("onAdLoaded :admob");
                                    fullAdsListener.onLoaded("admob");
                                    // Shown only if the SDK reports it loaded, the show flag is
                                    // set and the timer has not fired.
                                    if (mInterstitialAd.isLoaded() && DataShare.getInstance(activity).getShowAds()) {
                                        if (!isStartMain) {
                                            mInterstitialAd.show();
                                        }
                                    }
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    // onAdOpened, not onAdImpression, is what reports display to
                                    // the caller.
                                    Tracking.adf_display(activity, Tracking.admob, Tracking.full_ads);
                                    fullAdsListener.onDisplay("admob");
                                }
                            });

                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                            LogUtils.log("loadFan :" + idAds);
                            // Audience Network is initialized on every such entry, right before
                            // its interstitial is created.
                            AudienceNetworkAds.initialize(activity);
                            Tracking.adf_request(activity, Tracking.fan, Tracking.full_ads);
                            // Replaces interstitialAdFb, the object showFB shows, so the latest
                            // Audience Network load is the one displayed.
                            interstitialAdFb = new InterstitialAd(activity, idAds);
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    fullAdsListener.onDisplay("fan");
                                    Tracking.adf_display(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    fullAdsListener.onDismiss("fan");
                                    Tracking.adf_dismiss(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    isLoaderAdsSplash = false;
                                    Tracking.adf_error(activity, Tracking.fan, Tracking.full_ads);
                                    LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("fan", "error " + adError.getErrorMessage());
                                    } else {
                                        loadSplashEntry(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Tracking.adf_loaded(activity, Tracking.fan, Tracking.full_ads);
                                    fullAdsListener.onLoaded("fan");
                                    isLoaderAdsSplash = true;
                                    if (!isStartMain) {
                                        // showFB checks again that the ad is loaded and that the
                                        // show flag is set.
                                        showFB(activity);
                                    }

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    Tracking.adf_click(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    Tracking.adf_impress(activity, Tracking.fan, Tracking.full_ads);
                                }
                            };
                            interstitialAdFb.loadAd(
                                    interstitialAdFb.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                            LogUtils.log("loadIron :" + idAds);
                            // The entry's id is passed to IronSource.init as the app key before
                            // this load.
                            initIron(activity, idAds);
                            Tracking.adf_request(activity, Tracking.iron, Tracking.full_ads);

                            // setInterstitialListener replaces any listener that loadMediationAds
                            // or loadIron set earlier, so events from IronSource go to whichever
                            // path set it last.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {
                                    Tracking.adf_loaded(activity, Tracking.iron, Tracking.full_ads);
                                    fullAdsListener.onLoaded("iron");
                                    isLoaderAdsSplash = true;
                                    if (!isStartMain) {
                                        showIron(activity);
                                    }

                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    isLoaderAdsSplash = false;
                                    Tracking.adf_error(activity, Tracking.iron, Tracking.full_ads);

                                    LogUtils.log("iron load error :" + ironSourceError.getErrorMessage());
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("iron", ironSourceError.getErrorMessage());
                                    } else {
                                        loadSplashEntry(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onInterstitialAdOpened() {
                                    Tracking.adf_display(activity, Tracking.iron, Tracking.full_ads);

                                    fullAdsListener.onDisplay("iron");
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    Tracking.adf_dismiss(activity, Tracking.iron, Tracking.full_ads);

                                    fullAdsListener.onDismiss("iron");
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    Tracking.adf_display(activity, Tracking.iron, Tracking.full_ads);

                                }

                                // A show failure is only logged; the caller gets neither onDisplay
                                // nor onError for it.
                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                    LogUtils.log("iron show error :" + ironSourceError.getErrorMessage());

                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    Tracking.adf_click(activity, Tracking.iron, Tracking.full_ads);
                                }
                            });
                            // The listener is set before this call so that no event of this load
                            // is missed; the outcome arrives through it.
                            IronSource.loadInterstitial();
                        } else {
                            fullAdsListener.onError("error_listener", "load and show roai 1");
                        }
                    } else {
                        // A type_ads value other than open or full, or a network that cannot load
                        // it, ends the waterfall with this error.
                        fullAdsListener.onError("error_listener", "load and show roai 1");

                    }

                } else {
                    // An entry with is_show false stops the waterfall here rather than moving on
                    // to number + 1.
                    fullAdsListener.onError("error_listener", "load and show roai 2");
                }

            } else {
                fullAdsListener.onError("error_listener", "mediaObjects.size() out size");
            }
        } catch (Exception e) {
            // Any exception while setting up an entry ends the waterfall, with the exception text
            // as the message.
            e.printStackTrace();
            fullAdsListener.onError("error_listener", e.toString());

        }
    }

    /**
     * Loads the single splash entry from getFullOb and shows it on load. Unlike the waterfall, a
     * failure is final, since there is no next entry. The guards run in order: a splash load
     * already started, no network, then isUserPayment true. Each reports "load and show roai", so
     * that message alone does not tell which guard stopped the load.
     */
    private void loadAndShow(Activity activity, FullAdsListener fullAdsListener) {
        try {
            if (!isLoaderSplash) {
                if (Utils.isNetwork(activity)) {
                    if (!DataShare.getInstance(activity).isUserPayment()) {
                        // Set before loading, as in startSplashWaterfall, so later calls end in
                        // the outermost else branch.
                        isLoaderSplash = true;
                        FullOb fullOb = DataShare.getInstance(activity).getFullOb();
                        if (fullOb != null) {
                            AdsOb splash = fullOb.getSplash();
                            if (splash.isIs_show()) {
                                // Only AdMob is accepted for the open type; full interstitials may
                                // come from AdMob, Audience Network or IronSource, each told to
                                // show as soon as it loads.
                                if (splash.getType_ads().equalsIgnoreCase(Utils.OPEN_ADS)) {
                                    if (splash.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                                        loadOpenAds(activity, fullAdsListener, splash.getId());
                                    } else {
                                        fullAdsListener.onError("error_listener", "load and show roai 1");
                                    }
                                } else if (splash.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                                    if (splash.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                                        loadAdmob(activity, fullAdsListener, splash.getId(), true);
                                    } else if (splash.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                                        loadFan(activity, fullAdsListener, splash.getId(), true);
                                    } else if (splash.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                                        loadIron(activity, fullAdsListener, splash.getId(), true);
                                    } else {
                                        fullAdsListener.onError("error_listener", "load and show roai 1");
                                    }
                                } else {
                                    fullAdsListener.onError("error_listener", "load and show roai 1");
                                }
                            } else {
                                fullAdsListener.onError("error_listener", "load and show roai 2");
                            }
                        } else {
                            fullAdsListener.onError("error_listener", "fullOb null");
                        }

                    } else {
                        fullAdsListener.onError("error_listener", "load and show roai");
                    }
                } else {
                    fullAdsListener.onError("error_listener", "load and show roai");
                }

            } else {
                fullAdsListener.onError("error_listener", "load and show roai");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fullAdsListener.onError("trycatch", "");

        }
    }

    /**
     * Preloads an interstitial for a later showAds call, trying the full_xen entries in order.
     * type_loaded_ads is cleared first, so showAds does nothing until a new load succeeds. A null
     * mediation group throws on getFull_xen and is reported as "trycatch". Unlike the splash
     * paths, there is no network check and no timer.
     */
    public void loadAds(Activity activity, FullAdsListener fullAdsListener) {
        try {
            type_loaded_ads = "";
            if (!DataShare.getInstance(activity).isUserPayment()) {
                MediationGroupObject mediationGroupObject = DataShare.getInstance(activity).getMediationGroupObject();
                ArrayList<MediaObject> mediaObjects = mediationGroupObject.getFull_xen();
                if (mediaObjects != null) {
                    loadMediationAds(mediaObjects, 0, activity, fullAdsListener);
                } else {
                    fullAdsListener.onError("error_listener", "full_xen null");
                }

            } else {
                fullAdsListener.onError("pay", "not show");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fullAdsListener.onError("trycatch", "");
        }


    }

    /**
     * Same waterfall as loadSplashEntry, but nothing is shown on load. Success only records the
     * network in type_loaded_ads, and each failure clears it before trying number + 1.
     */
    private void loadMediationAds(ArrayList<MediaObject> mediaObjects
            , int number, Activity activity
            , FullAdsListener fullAdsListener) {
        try {

            if (number < mediaObjects.size()) {
                LogUtils.log("load ads full Mediation number:" + number);
                MediaObject mediaObject = mediaObjects.get(number);
                if (mediaObject.isIs_show()) {
                    int number2 = number + 1;
                    LogUtils.log("load ads full Mediation number2:" + number2);
                    String idAds = mediaObject.getId();
                    // Only full interstitial entries are accepted here; an open type ends the
                    // waterfall with an error.
                    if (mediaObject.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            LogUtils.log("loadAdmob2 :" + idAds);
                            Tracking.adf_request(activity, Tracking.admob, Tracking.full_ads);

                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });

                            // Same shared field as the splash path, so a preload started while a
                            // splash AdMob load is pending replaces the object that the splash
                            // callback later tests with isLoaded.
                            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                            mInterstitialAd.setAdUnitId(idAds);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    Tracking.adf_click(activity, Tracking.admob, Tracking.full_ads);

                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    LogUtils.log("onAdClosed :admob");
                                    fullAdsListener.onDismiss("admob");
                                    Tracking.adf_dismiss(activity, Tracking.admob, Tracking.full_ads);

                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    type_loaded_ads = "";
                                    Tracking.adf_error(activity, Tracking.admob, Tracking.full_ads);

                                    LogUtils.log("onAdFailedToLoad full :admob " + i);
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("admob", "error " + i);
                                    } else {
                                        loadMediationAds(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    Tracking.adf_impress(activity, Tracking.admob, Tracking.full_ads);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Tracking.adf_loaded(activity, Tracking.admob, Tracking.full_ads);
                                    // Only records the network; the ad is shown when the caller
                                    // later invokes showAds.
                                    type_loaded_ads = "admob";
                                    LogUtils.log("onAdLoaded :admob");
                                    fullAdsListener.onLoaded("admob");
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    Tracking.adf_display(activity, Tracking.admob, Tracking.full_ads);
                                    fullAdsListener.onDisplay("admob");
                                }
                            });

                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                            LogUtils.log("loadFan2 :" + idAds);
                            AudienceNetworkAds.initialize(activity);
                            Tracking.adf_request(activity, Tracking.fan, Tracking.full_ads);

                            // Replaces interstitialAdFb, which showFB shows when type_loaded_ads
                            // is "fan".
                            interstitialAdFb = new InterstitialAd(activity, idAds);
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    fullAdsListener.onDisplay("fan");
                                    Tracking.adf_display(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    fullAdsListener.onDismiss("fan");
                                    Tracking.adf_dismiss(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    type_loaded_ads = "";
                                    Tracking.adf_error(activity, Tracking.fan, Tracking.full_ads);

                                    LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("fan", "error " + adError.getErrorMessage());
                                    } else {
                                        loadMediationAds(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Tracking.adf_loaded(activity, Tracking.fan, Tracking.full_ads);
                                    fullAdsListener.onLoaded("fan");
                                    type_loaded_ads = "fan";
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    Tracking.adf_click(activity, Tracking.fan, Tracking.full_ads);

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    Tracking.adf_impress(activity, Tracking.fan, Tracking.full_ads);

                                }
                            };
                            interstitialAdFb.loadAd(
                                    interstitialAdFb.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                            LogUtils.log("loadIron2 :" + idAds);
                            initIron(activity, idAds);
                            Tracking.adf_request(activity, Tracking.iron, Tracking.full_ads);

                            // Replaces IronSource's interstitial listener, as the splash and
                            // loadIron paths also do.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {
                                    fullAdsListener.onLoaded("iron");
                                    type_loaded_ads = "iron";
                                    Tracking.adf_loaded(activity, Tracking.iron, Tracking.full_ads);

                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    type_loaded_ads = "";
                                    Tracking.adf_error(activity, Tracking.iron, Tracking.full_ads);

                                    LogUtils.log("iron load error :" + ironSourceError.getErrorMessage());
                                    if (number2 >= mediaObjects.size()) {
                                        fullAdsListener.onError("iron", ironSourceError.getErrorMessage());
                                    } else {
                                        loadMediationAds(mediaObjects, number2, activity, fullAdsListener);
                                    }
                                }

                                @Override
                                public void onInterstitialAdOpened() {
                                    fullAdsListener.onDisplay("iron");
                                    Tracking.adf_display(activity, Tracking.iron, Tracking.full_ads);

                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    Tracking.adf_dismiss(activity, Tracking.iron, Tracking.full_ads);
                                    fullAdsListener.onDismiss("iron");
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    Tracking.adf_display(activity, Tracking.iron, Tracking.full_ads);

                                }

                                // A failed show is ignored here; the caller hears nothing about
                                // it.
                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    Tracking.adf_click(activity, Tracking.iron, Tracking.full_ads);
                                }
                            });
                            IronSource.loadInterstitial();
                        } else {
                            fullAdsListener.onError("error_listener", "load and show roai 1");
                        }
                    } else {
                        // A type other than full ends the waterfall without trying number + 1.
                        fullAdsListener.onError("error_listener", "load and show roai 1");

                    }

                } else {
                    fullAdsListener.onError("error_listener", "load and show roai 2");
                }

            } else {
                fullAdsListener.onError("error_listener", "mediaObjects.size() out size");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fullAdsListener.onError("error_listener", e.toString());

        }
    }

    /**
     * Shows the preloaded interstitial of the network named in type_loaded_ads; an empty or
     * unknown value shows nothing. The value is not cleared after showing. Each show helper checks
     * its own loaded state and the show flag, so a repeated call shows again only if that SDK
     * still reports a loaded ad.
     */
    public void showAds(Activity activity) {
        if (type_loaded_ads.equalsIgnoreCase("admob")) {
            showAdmob(activity);
        } else if (type_loaded_ads.equalsIgnoreCase("fan")) {
            showFB(activity);
        } else if (type_loaded_ads.equalsIgnoreCase("iron")) {
            showIron(activity);
        }
    }

    /**
     * Set only by an app-open load callback and cleared when a new app-open load starts;
     * showOpenAds displays it.
     */
    private AppOpenAd appOpenAd = null;

    /**
     * App-open load for loadAndShow, with no Tracking calls, and a load failure goes straight to
     * the caller with no fallback. The ad is shown at once if the show flag is set when it loads.
     */
    private void loadOpenAds(Activity activity, FullAdsListener fullAdsListener, String idAds) {
        LogUtils.log("loadOpenAds :" + idAds);
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        appOpenAd = null;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                fullAdsListener.onLoaded("admob");
                appOpenAd = ad;
                LogUtils.log("onAppOpenAdLoaded :openads");
                if (DataShare.getInstance(activity).getShowAds()) {
                    showOpenAds(activity, fullAdsListener);
                }
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                fullAdsListener.onError("admob", loadAdError.getMessage());
                LogUtils.log("onAppOpenAdFailedToLoad :openads" + loadAdError.getMessage());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity.getApplicationContext(), idAds, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Shows appOpenAd if one has loaded, mapping its full-screen callbacks to the caller's
     * listener. A failed show reports onError after onLoaded was already sent. Callers check the
     * show flag before calling this.
     */
    private void showOpenAds(Activity activity, FullAdsListener fullAdsListener) {
        if (appOpenAd != null) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            fullAdsListener.onDismiss("admob");
                            LogUtils.log("onAdDismissedFullScreenContent :openads");
                            Tracking.adf_dismiss(activity, Tracking.admob, Tracking.open_ads);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            fullAdsListener.onError("admob", adError.getMessage());
                            LogUtils.log("onAdFailedToShowFullScreenContent :openads");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            fullAdsListener.onDisplay("admob");
                            LogUtils.log("onAdShowedFullScreenContent :openads");
                            Tracking.adf_display(activity, Tracking.admob, Tracking.open_ads);
                        }
                    };
            if (activity != null) {
                appOpenAd.show(activity, fullScreenContentCallback);
            }
        }

    }

    /**
     * Shared by every AdMob interstitial load and by showAdmob; each new load replaces it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Loads one AdMob interstitial with no waterfall and no Tracking calls. showAds decides
     * whether it is shown as soon as it loads; loadAndShow always passes true.
     */
    private void loadAdmob(Activity activity, FullAdsListener fullAdsListener, String idAds, boolean showAds) {
        LogUtils.log("loadAdmob :" + idAds);
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(idAds);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtils.log("onAdClosed :admob");
                fullAdsListener.onDismiss("admob");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtils.log("onAdFailedToLoad :admob " + i);
                fullAdsListener.onError("admob", "error " + i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.log("onAdLoaded :admob");
                fullAdsListener.onLoaded("admob");
                if (mInterstitialAd.isLoaded() && DataShare.getInstance(activity).getShowAds()) {
                    if (showAds) {
                        mInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                fullAdsListener.onDisplay("admob");
            }
        });
    }

    /**
     * mInterstitialAd is not null when this is reached from showAds, since type_loaded_ads becomes
     * "admob" only in the load callback of an interstitial assigned to that field.
     */
    private void showAdmob(Activity activity) {
        if (mInterstitialAd.isLoaded() && DataShare.getInstance(activity).getShowAds()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Shared by every Audience Network load and read by showFB.
     */
    private InterstitialAd interstitialAdFb;

    /**
     * Audience Network version of loadAdmob: one entry and no Tracking calls, and its error
     * reports the numeric code rather than the message.
     */
    private void loadFan(Activity activity, FullAdsListener fullAdsListener, String idAds, boolean showAds) {
        LogUtils.log("loadFan :" + idAds);
        AudienceNetworkAds.initialize(activity);
        if (LogUtils.debug) {
        }

        interstitialAdFb = new InterstitialAd(activity, idAds);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                fullAdsListener.onDisplay("fan");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fullAdsListener.onDismiss("fan");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                fullAdsListener.onError("fan", "error :" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fullAdsListener.onLoaded("fan");
                if (showAds) {
                    showFB(activity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAdFb.loadAd(
                interstitialAdFb.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The null check covers a call made before any Audience Network load has created the ad.
     */
    private void showFB(Activity activity) {
        if (interstitialAdFb != null && interstitialAdFb.isAdLoaded() && DataShare.getInstance(activity).getShowAds()) {
            interstitialAdFb.show();
        }

    }

    /**
     * IronSource holds the loaded interstitial itself, so it is asked whether one is ready.
     */
    private static void showIron(Activity activity) {
        // When the show flag is clear, nothing is shown and only a log line is written.
        if (DataShare.getInstance(activity).getShowAds()) {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }
        } else {
            LogUtils.log("activity not runinig iron");
        }

    }

    /**
     * IronSource version of loadAdmob. appKey goes to initIron as the SDK key, and the listener
     * set here replaces any earlier one, so later interstitial events reach this caller until
     * another load sets its own.
     */
    private void loadIron(Activity activity, FullAdsListener fullAdsListener, String appKey, boolean showAds) {
        LogUtils.log("loadIron :" + appKey);

        initIron(activity, appKey);
        IronSource.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                fullAdsListener.onLoaded("iron");
                if (showAds) {
                    showIron(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                fullAdsListener.onError("iron", ironSourceError.getErrorMessage());
            }


            @Override
            public void onInterstitialAdOpened() {
                fullAdsListener.onDisplay("iron");
            }

            @Override
            public void onInterstitialAdClosed() {
                fullAdsListener.onDismiss("iron");
            }

            // Show success and failure are not reported; display reaches the caller through
            // onInterstitialAdOpened.
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();

    }


    /**
     * Banner entry point. An exception thrown before loadNtBN runs, for example when
     * getMediationNtGroup returns null, is printed, and the ViewGroup is left as it was.
     */
    public void loadNt(Activity activity, ViewGroup viewGroup) {
        try {
            loadMediation(activity, viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at index 0 of the banner list. When isUserPayment is true, nothing happens and the
     * ViewGroup is not touched. Calling this directly skips loadNt's exception guard.
     */
    public void loadMediation(Activity activity, ViewGroup viewGroup) {
        if (!DataShare.getInstance(activity).isUserPayment()) {
            ArrayList<MediationNtBanner> mediaObjects = DataShare.getInstance(activity).getMediationNtGroup().getMediationNtBanners();
            loadNtBN(activity, viewGroup, 0, mediaObjects);

        }

    }

    /**
     * Loads banner entry number into viewGroup by handing it to NtAdmob or NtBannerFan. An index
     * past the end, or a type_net other than admob or fan, does nothing. For the list [fan, admob]
     * and number 0, NtBannerFan.load is called with number2 = 1. An exception hides the ViewGroup
     * with GONE.
     */
    public void loadNtBN(Activity activity, ViewGroup viewGroup,
                         int number, ArrayList<MediationNtBanner> mediaObjects) {
        try {
            if (number < mediaObjects.size()) {

                MediationNtBanner mediaObject = mediaObjects.get(number);
                String idAds = mediaObject.getId();
                String typeNet = mediaObject.getType_net();
                // NtAdmob and NtBannerFan receive the next index and the whole list, rather than this entry's
                // position.
                int number2 = number + 1;
                // type_net is compared case-insensitively against literal names here, not the
                // Utils constants used by the interstitial paths.
                if (typeNet.equalsIgnoreCase("admob")) {
                    NtAdmob.load(activity, viewGroup, idAds, number2, mediaObjects);
                } else if (typeNet.equalsIgnoreCase("fan")) {
                    NtBannerFan.load(activity, viewGroup, idAds, number2, mediaObjects);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewGroup.setVisibility(View.GONE);
        }

    }


}
