/*
 * Sends ad lifecycle events to Firebase Analytics. Each method gets the FirebaseAnalytics instance
 * for the activity, builds a Bundle and logs an event named by one of the action strings below.
 * The adf_ methods put both the network and the ad kind into the bundle, as type_net and type_ads;
 * the adb_ methods put only type_net. NtBannerFan calls the adb_ set at each stage of a native
 * banner: request, loaded or error, impression and click.
 */
package com.selravan.docsreader.ui.ads.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Tracking {
    /**
     * Event names passed to logEvent; they are not final, so reassigning one renames every later
     * event of that kind.
     */
    public static String request = "request";
    public static String loaded = "loaded";
    public static String display = "display";
    public static String impress = "impress";
    public static String click = "click";
    public static String dismiss = "dismiss";
    public static String error = "error";

    /**
     * Values for the ads_type argument, written under type_ads by the adf_ methods.
     */
    public static String native_ads = "native_ads";
    public static String full_ads = "full_ads";
    public static String open_ads = "open_ads";

    /**
     * Values for the net argument, stored as type_net; they match the NET_ keys in Utils.
     */
    public static String fan = "fan";
    public static String admob = "admob";
    public static String iron = "iron";

    /**
     * For example adf_request(activity, fan, full_ads) logs event request with type_net fan and
     * type_ads full_ads.
     */
    public static void adf_request(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(request, bundle);
    }
    /**
     * Logged as loaded; the two parameters are written the same way in every adf_ method, and only
     * the event name differs.
     */
    public static void adf_loaded(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(loaded, bundle);
    }
    /**
     * Sends the error event with network and ad kind only; no error code or message is passed
     * along.
     */
    public static void adf_error(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(error, bundle);
    }
    public static void adf_display(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(display, bundle);
    }
    public static void adf_impress(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(impress, bundle);
    }
    public static void adf_click(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(click, bundle);
    }
    public static void adf_dismiss(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        bundle.putString("type_ads", ads_type);
        firebaseAnalytics.logEvent(dismiss, bundle);
    }
    /**
     * ads_type is accepted but never logged. NtBannerFan uses these methods for native ads, so only the
     * network is recorded.
     */
    public static void adb_request(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // With type_net alone, these events share names with the adf_ ones and differ only by
        // whether type_ads is present.
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(request, bundle);
    }
    public static void adb_loaded(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(loaded, bundle);
    }
    /**
     * NtBannerFan calls this from onError after it has already started the fallback load of the
     * next banner.
     */
    public static void adb_error(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(error, bundle);
    }
    public static void adb_display(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(display, bundle);
    }
    /**
     * NtBannerFan calls this from the SDK's onLoggingImpression callback, so it counts impressions
     * the network reports, not views added to the screen.
     */
    public static void adb_impress(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(impress, bundle);
    }
    public static void adb_click(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(click, bundle);
    }
    public static void adb_dismiss(Activity activity,String net,String ads_type){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", net);
        firebaseAnalytics.logEvent(dismiss, bundle);
    }

}
