/*
 * Shows a splash layout, asks AdsManager for a mediation splash ad, and moves on to
 * AdsHostActivity when the ad fails or is dismissed. startApp runs its body at most once per
 * activity instance, so an error followed by a dismissal cannot open the host twice.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selravan.docsreader.ui.ads.log.LogUtils;
import com.facebook.ads.AdSettings;

public class SplashActivity extends Activity {

    /**
     * Latch for startApp; once it is true, later ad callbacks do nothing.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_splash_new", "layout", getPackageName()));



        test();

        // Neither onLoaded nor onDisplay moves on, so the splash stays while the ad shows and the
        // host opens only on onDismiss.
        AdsManager.getInstance().loadMediationSplash(this,"", new FullAdsListener() {
            @Override
            public void onError(String provider, String msg) {
                startApp();
            }

            @Override
            public void onLoaded(String provider) {

            }

            @Override
            public void onDismiss(String provider) {
                startApp();
            }

            @Override
            public void onDisplay(String provider) {

            }
        });

    }

    private void startApp() {
        if (!isStart) {
            isStart = true;
            startActivity(new Intent(SplashActivity.this, AdsHostActivity.class));
            finish();
        }
    }

    /**
     * Registers a test device with the Facebook ads SDK only when LogUtils.debug is true.
     */
    private void test() {
        if (LogUtils.debug) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // AdsManager receives onResume and onPause from this activity.
        AdsManager.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsManager.onPause(this);
    }
}
