/*
 * Sets up ironSource rewarded video with one listener. The listener passes open, close,
 * availability and show-failure events to a RewardListener and adds coins on each reward.
 * loadRewardedAds must run before showRewardVideo, since it registers the listener and calls
 * IronSource.init for the rewarded unit. Each video close opens a new DialogRewardAds.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardAds {


    /**
     * rewardListener may be null, and every relay checks it; adding coins and reopening the dialog
     * run either way.
     */
    public static void loadRewardedAds(Activity activity, RewardListener rewardListener) {
        // Clearing the earlier listener first means only the most recent caller's rewardListener gets
        // events.
        IronSource.clearRewardedVideoServerParameters();
        IronSource.removeRewardedVideoListener();

        Log.d("TAGGGG-", "init loadRewardedAds: ");
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("TAGGGG-", "onRewardedVideoAdOpened: ");

                if (rewardListener != null) {

                    rewardListener.open();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("TAGGGG-", "onRewardedVideoAdClosed: ");

                // Opens a fresh coin dialog on each close, whether or not a reward came. The new
                // dialog reads the balance when it is created.
                DialogRewardAds dialogRewardAds = new DialogRewardAds(activity);
                dialogRewardAds.show();

                if (rewardListener != null) {

                    rewardListener.close();
                }
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                Log.d("TAGGGG-", "onRewardedVideoAvailabilityChanged: ");
                // Only a change to available is reported as loaded; becoming unavailable is just
                // logged.
                if (rewardListener != null && b) {

                    rewardListener.loaded();
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d("TAGGGG-", "onRewardedVideoAdStarted: ");

            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("TAGGGG-", "onRewardedVideoAdEnded: ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("TAGGGG-", "onRewardedVideoAdRewarded: ");

                // Adds 200 coins per reward. From the 800 default, one reward reaches 1000, the
                // price of the one-day pack.
                int coin = DataShare.getInstance(activity).getCoin();
                DataShare.getInstance(activity).setCoin(coin + 200);

                Toast.makeText(activity, "You have been added 200 coins", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("TAGGGG-", "onRewardedVideoAdShowFailed: ");
                if (rewardListener != null) {
                    rewardListener.error();
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d("TAGGGG-", "onRewardedVideoAdClicked: ");

            }
        });

        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardVideo(Activity activity) {

        // A video is shown only when ironSource has one ready and DataShare.getShowAds is true;
        // otherwise this call does nothing.
        if (IronSource.isRewardedVideoAvailable()) {
           boolean vs = DataShare.getInstance(activity).getShowAds();
           if (vs) IronSource.showRewardedVideo();
        }
    }
}
