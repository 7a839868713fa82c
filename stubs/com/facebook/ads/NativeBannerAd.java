// Stand-in for Meta Audience Network, not rebuilt: a non-empty placement id fills with a blank
// placeholder native banner; registering its views counts an impression, a tap on them a click.
// Once destroyed, it reports nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private List<View> clickableViews;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
                listener.onMediaDownloaded(this);
            }
        });
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) view.setOnClickListener(null);
        }
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    /**
     * These getters give fixed empty texts and false here, where the real ad returns the values of
     * the loaded ad.
     */
    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /**
     * iconView is ignored here, whereas the real SDK draws the ad's icon into it.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) view.setOnClickListener(v -> listener.onAdClicked(this));
        adView.post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
    }
}
