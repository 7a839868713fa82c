// Stand-in for Google Mobile Ads (AdMob): a blank placeholder native ad. Placing it in a view
// counts an impression, and a tap on that view counts a click.
package com.google.android.gms.ads.nativead;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final AdListener adListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public void registerView(View view) {
        if (adListener == null) return;
        view.post(adListener::onAdImpression);
        view.setOnClickListener(v -> adListener.onAdClicked());
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
