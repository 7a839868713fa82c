// Stand-in for the IronSource mediation SDK, not rebuilt. A non-empty app key fills interstitials
// with a blank placeholder ad, and init for REWARDED_VIDEO with a listener set makes a rewarded
// video available. Every event is reported later on the main looper, not inside the call.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Fills ads without contacting any server, unlike the IronSource SDK: a loaded interstitial is
 * ready only when init was given a non-empty key, and a rewarded video becomes available only if
 * its listener was set before init.
 */
public class IronSource {
    public enum AD_UNIT {INTERSTITIAL, BANNER, REWARDED_VIDEO}

    private static String interstitialKey = "";
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady = false;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable = false;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.INTERSTITIAL) {
                interstitialKey = appKey;
            } else if (adUnit == AD_UNIT.REWARDED_VIDEO && rewardedVideoListener != null
                    && appKey != null && !appKey.isEmpty()) {
                rewardedVideoAvailable = true;
                RewardedVideoListener listener = rewardedVideoListener;
                post(() -> listener.onRewardedVideoAvailabilityChanged(true));
            }
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        String key = interstitialKey;
        post(() -> {
            if (key == null || key.isEmpty()) {
                interstitialReady = false;
                listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
            } else {
                interstitialReady = true;
                listener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            if (!ready) {
                listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    /**
     * Does nothing here, whereas the IronSource SDK clears the rewarded video server parameters.
     */
    public static void clearRewardedVideoServerParameters() {
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) return;
        post(() -> {
            if (!rewardedVideoAvailable) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            Placement placement = new Placement();
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        });
    }
}
