package com.selravan.docsreader.ui.ads.ob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.mediation.MediationNtBanner;
import com.selravan.docsreader.ui.ads.mediation.Tracking;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one Audience Network native banner at a time. The state is static, so each load destroys
 * and replaces the ad and layout that earlier listeners read, and the activity's destruction
 * clears it.
 */
public class NtBannerFan {

    private static final String TAG = "native banner fan";

    public static LinearLayout adView;
    public static NativeBannerAd nativeBannerAd;
    private static NativeAdLayout nativeAdLayout;

    public static void load(Activity activity, ViewGroup rootView, String id_fan, int position, ArrayList<MediationNtBanner> list){
        // Destroys the previous ad and takes its container out of its root view, then overwrites
        // the shared ad. A callback from an earlier request then fails the identity check in
        // onAdLoaded and is dropped.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
            ViewGroup previousRoot = (ViewGroup) nativeAdLayout.getParent();
            if (previousRoot != null) previousRoot.removeView(nativeAdLayout);
        }
        nativeBannerAd = new NativeBannerAd(activity, id_fan);
        nativeAdLayout = new NativeAdLayout(activity);
        Log.e("MY_LOGS","load fan" + id_fan);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        nativeAdLayout.setLayoutParams(layoutParams);
        // When the activity is destroyed its views leave the window: the shown ad is destroyed and
        // the static fields let go of the activity's views.
        nativeAdLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!activity.isDestroyed() || v != nativeAdLayout) return;
                release();
            }
        });
        // The empty container is attached before the request is made; inflateAd fills it only
        // after a successful load, and a load error removes it and clears the static fields.
        rootView.addView(nativeAdLayout);
        Tracking.adb_request(activity, Tracking.fan, Tracking.native_ads);
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                rootView.removeView(nativeAdLayout);
                // The failed ad and its removed container are let go, so they keep no activity alive
                release();
                // Fall back to the next native banner in the mediation list
                AdsManager.getInstance().loadNtBN(activity, rootView, position, list);
                Tracking.adb_error(activity, Tracking.fan, Tracking.native_ads);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Tracking.adb_loaded(activity, Tracking.fan, Tracking.native_ads);
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd, activity, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
                Tracking.adb_click(activity, Tracking.fan, Tracking.native_ads);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
                Tracking.adb_impress(activity, Tracking.fan, Tracking.native_ads);
            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /** Destroys the current ad and lets go of its views and their activity. */
    private static void release() {
        nativeBannerAd.destroy();
        nativeBannerAd = null;
        nativeAdLayout = null;
        adView = null;
    }

    /**
     * unregisterView clears any previous registration on this ad before its views are rebuilt and
     * registered again.
     */
    private static void inflateAd(NativeBannerAd nativeBannerAd, Context context, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout and view ids are resolved by name at runtime. If native_banner_ad_layout or
        // one of the ids is absent, getIdentifier returns 0 and the inflate or a later setText
        // call throws.
        adView = (LinearLayout) inflater.inflate(getLayout(context,"native_banner_ad_layout"), nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(getId(context, "ad_choices_container"));
        // The container is cleared and the options view is inserted at index 0, so only one
        // choices view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(getId(context, "native_ad_title"));
        TextView nativeAdSocialContext = adView.findViewById(getId(context, "native_ad_social_context"));
        TextView sponsoredLabel = adView.findViewById(getId(context, "native_ad_sponsored_label"));
        MediaView nativeAdIcon = adView.findViewById(getId(context, "native_icon_view"));
        Button nativeAdCallToAction =  adView.findViewById(getId(context, "native_ad_call_to_action"));

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space, so the row does not shift when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks. The icon view is passed as the
        // MediaView for the ad icon.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIcon, clickableViews);
    }
    /**
     * Same lookup as ResourceUtils.getIdLayout and ResourceUtils.findViewId; both return 0 when the name is missing.
     */
    private static int getLayout(Context context, String name){
        return context.getResources().getIdentifier(name,"layout",context.getPackageName());
    }
    private static int getId(Context context, String name){
        return context.getResources().getIdentifier(name,"id",context.getPackageName());
    }
}
