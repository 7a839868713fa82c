package com.selravan.docsreader.ui.ads.ob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.mediation.MediationNtBanner;
import com.selravan.docsreader.ui.ads.mediation.Tracking;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * The AdMob twin of NtBannerFan: shows one AdMob native ad in rootView, and on a load error falls back to
 * the next entry of the native mediation list.
 */
public class NtAdmob {

    private static final String TAG = "native admob";

    public static void load(Activity activity, ViewGroup rootView, String id, int position, ArrayList<MediationNtBanner> list) {
        // The empty container is attached before the request; inflateAd fills it only after a
        // successful load, and a load error removes it.
        FrameLayout adLayout = new FrameLayout(activity);
        adLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(adLayout);
        Tracking.adb_request(activity, Tracking.admob, Tracking.native_ads);
        AdLoader adLoader = new AdLoader.Builder(activity, id)
                .forNativeAd(nativeAd -> inflateAd(nativeAd, activity, adLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "Native ad failed to load: " + errorCode);
                        rootView.removeView(adLayout);
                        // Fall back to the next native banner in the mediation list
                        AdsManager.getInstance().loadNtBN(activity, rootView, position, list);
                        Tracking.adb_error(activity, Tracking.admob, Tracking.native_ads);
                    }

                    @Override
                    public void onAdLoaded() {
                        Tracking.adb_loaded(activity, Tracking.admob, Tracking.native_ads);
                    }

                    @Override
                    public void onAdImpression() {
                        Tracking.adb_impress(activity, Tracking.admob, Tracking.native_ads);
                    }

                    @Override
                    public void onAdClicked() {
                        Tracking.adb_click(activity, Tracking.admob, Tracking.native_ads);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void inflateAd(NativeAd nativeAd, Context context, FrameLayout adLayout) {
        // The layout and ids are resolved by name at runtime, as NtBannerFan does.
        View adView = LayoutInflater.from(context).inflate(ResourceUtils.getIdLayout(context, "native_admob_ad_layout"), adLayout, false);
        TextView headline = adView.findViewById(ResourceUtils.findViewId(context, "ad_headline"));
        Button callToAction = adView.findViewById(ResourceUtils.findViewId(context, "ad_call_to_action"));
        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
        callToAction.setVisibility(nativeAd.getCallToAction().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        adLayout.removeAllViews();
        adLayout.addView(adView);
        nativeAd.registerView(adView);
    }
}
