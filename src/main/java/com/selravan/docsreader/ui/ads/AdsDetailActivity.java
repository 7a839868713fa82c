package com.selravan.docsreader.ui.ads;

import android.app.Activity;

/**
 * The screen AdsHostActivity.clickMe opens: it shows the interstitial the host preloaded, once,
 * as soon as the screen is in the foreground.
 */
public class AdsDetailActivity extends Activity {
    private boolean isShown = false;

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.onResume(this);
        if (!isShown) {
            isShown = true;
            AdsTools.showAds(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsManager.onPause(this);
    }
}
