/*
 * Keeps interstitial state in static fields that every caller shares. loadAds registers a listener
 * whose callbacks flip isLoaded, retry after errors and reload after each dismissal. showAds
 * checks that flag before putting up the cover dialog and the ad together. showNativeID resolves a
 * container view from its resource name and hands it to AdsManager, which fills it with a native
 * ad.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Static helpers over AdsManager for the interstitial. They load it, track whether one is ready, and
 * show it behind a short-lived cover dialog.
 */
public class AdsTools {
    /**
     * Written only by the load path: true after onLoaded, false after an error, a dismissal or an
     * exception from the load call.
     */
    private static boolean isLoaded = false;
    /**
     * Counts failed loads across all calls and is never reset. Once three errors have happened in
     * total, onError stops retrying.
     */
    private static int count =0;
    /**
     * Cover dialog from the latest showAds call; both onDismiss and the delayed runnable may close
     * it.
     */
    private static DialogAd dialogAd;



    public static void loadAds(Activity activity) {
        try {
            AdsManager.getInstance().loadAds(activity, new FullAdsListener() {
                @Override
                public void onLoaded(String provider) {
                    isLoaded = true;
                }

                @Override
                public void onError(String provider, String msg) {
                    // Example: the first error sets count to 1 and retries, and the second sets it
                    // to 2 and retries. The third sets it to 3, and no further reload starts from
                    // onError.
                    isLoaded = false;
                    count++;
                    if(count < 3){
                        loadAds(activity);
                    }
                }

                @Override
                public void onDisplay(String provider) {

                }

                @Override
                public void onDismiss(String provider) {
                    isLoaded = false;
                    try {
                        if (dialogAd.isShowing()) {
                            dialogAd.dismiss();
                        }

                        // Starts the next load right away, so an ad can be ready for the following
                        // showAds.
                        loadAds(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            isLoaded = false;
        }
    }

    public static void prepareAds(Activity activity) {
    }

    public static void showAds(Activity activity) {
        // Does nothing unless an ad has loaded; this method never triggers a load itself.
        if (isLoaded) {
            try {
                // The full-screen cover goes up first, then AdsManager is asked to show the ad
                // over it.
                dialogAd = new DialogAd(activity);
                dialogAd.setCancelable(true);
                dialogAd.show();

                AdsManager.getInstance().showAds(activity);

                // Whichever of this runnable and onDismiss runs first closes the cover; the
                // isShowing check keeps the other one from dismissing it again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dialogAd.isShowing()) {
                                dialogAd.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showNativeID(Activity activity, String id) {
        try {
            // The id is looked up by name at runtime. An exception thrown here is printed, and no
            // native ad is requested.
            ViewGroup frameLayout = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));

            showNativeView(activity, frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNativeView(Activity activity, ViewGroup frameLayout) {

        // Loading the ad and placing it in the container are left entirely to AdsManager.loadNt.
        AdsManager.getInstance().loadNt(activity, frameLayout);
    }



}
