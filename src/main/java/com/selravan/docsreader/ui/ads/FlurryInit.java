/*
 * Starts the Flurry agent with the given key, fetches remote config once per init call, and turns
 * the fetch callbacks into a success or error report for the caller. Two static flags tie the
 * callbacks together. isParseData stops a second parse, and isSuccess stops onFetchNoChange from
 * reporting success more than once. A successful fetch calls activateConfig, which leads to
 * onActivateComplete and then parseConfig. parseConfig reports success through a Handler 200 ms
 * after storing.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.selravan.docsreader.ui.ads.log.LogUtils;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

/**
 * Fetches Flurry remote config and stores the base64-decoded ad config JSON in DataShare. It then
 * reports to the listener.
 */
public class FlurryInit {
    /**
     * Reset by each init and set at the start of parseConfig, so a repeated onActivateComplete for
     * the same fetch does not parse again.
     */
    private static boolean isParseData = false;
    /**
     * Reset by each init. It guards onSuccess in onFetchNoChange, and the activation path also
     * sets it, so a later no-change callback stays silent.
     */
    private static boolean isSuccess = false;


    public static void init(Activity mActivity, String idKey, FlurryListener flurryListener) {

        try {
            LogUtils.log("_______________");
            // Without a network the agent is never built, and the listener gets onError straight
            // away.
            if (Utils.isNetwork(mActivity)) {
                isParseData = false;
                isSuccess = false;
                LogUtils.log("start init flurry");

                // Builds the agent with verbose logging and uncaught-exception capture turned on,
                // keyed by idKey.
                new FlurryAgent.Builder()
                        .withLogEnabled(true).withCaptureUncaughtExceptions(true).withLogLevel(Log.VERBOSE)
                        .build(mActivity, idKey);


                FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
                mFlurryConfig.registerListener(new FlurryConfigListener() {
                    @Override
                    public void onFetchSuccess() {
                        // Activation makes the fetched values readable and leads to
                        // onActivateComplete, where parsing happens.
                        mFlurryConfig.activateConfig();
                    }

                    @Override
                    public void onFetchNoChange() {
                        LogUtils.log("onFetchNoChange Flurry");
                        // On a no-change fetch nothing is parsed: the config stored by an
                        // earlier fetch stays, and the listener is told of success.
                        if (flurryListener != null && !isSuccess) {
                            isSuccess = true;
                            flurryListener.onSuccess();
                        }
                    }

                    @Override
                    public void onFetchError(boolean b) {
                        // Reported on every occurrence; neither flag is checked or changed here.
                        LogUtils.log("onFetchError Flurry");

                        if (flurryListener != null) {
                            flurryListener.onError("flurry error");
                        }
                    }

                    @Override
                    public void onActivateComplete(boolean b) {
                        LogUtils.log("onActivateComplete Flurry");


                        // parseConfig reports success itself after its delay; setting isSuccess
                        // here only silences a later no-change callback.
                        if (!isParseData) {
                            parseConfig(mActivity, mFlurryConfig, flurryListener);
                            if (flurryListener != null && !isSuccess) {
                                isSuccess = true;
                            }
                        }
                    }
                });
                mFlurryConfig.fetchConfig();
            } else flurryListener.onError("no internet");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies up to three remote keys into DataShare, base64-decoding each value through
     * Utils.decodeBase64 before storing it. A missing key comes back as the -1 default, and the
     * stored value is left unchanged. Any exception from the reads, decoding or stores goes to
     * onError as its toString.
     */
    private static void parseConfig(Activity mActivity, FlurryConfig config, FlurryListener flurryListener) {

        try {
            isParseData = true;

            // mediation banner
            String data_mediation_native = config.getString("mediation_banner", "-1");
            if (!data_mediation_native.equals("-1")) {
                DataShare.getInstance(mActivity).setMediationNtAds(Utils.decodeBase64(data_mediation_native));
            }


            // mediation full
            String data_mediation_full = config.getString("mediation_full", "-1");
            if (!data_mediation_full.equals("-1")) {
                DataShare.getInstance(mActivity).setFullMediationAds(Utils.decodeBase64(data_mediation_full));
            }

            // single splash ad
            String data_full_ads = config.getString(Utils.FULL_ADS, "-1");
            if (!data_full_ads.equals("-1")) {
                DataShare.getInstance(mActivity).setFullAds(Utils.decodeBase64(data_full_ads));
            }


            // DataShare setters use apply, which updates the in-memory preferences at once, so
            // code run on onSuccess reads the new values.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flurryListener.onSuccess();
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
            flurryListener.onError(e.toString());
        }
    }


}
