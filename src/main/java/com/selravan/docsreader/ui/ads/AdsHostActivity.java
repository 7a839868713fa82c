/*
 * Hosts the ad screen. On creation it sets its layout, starts the interstitial load through
 * AdsTools, and asks for a native ad in the view whose id name is rlt_nt. clickMe opens
 * AdsDetailActivity.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selravan.docsreader.R;

public class AdsHostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_b);


        AdsTools.loadAds(this);
        AdsTools.prepareAds(this);
        AdsTools.showNativeID(this, "rlt_nt");
    }

    public void clickMe(View view) {
        startActivity(new Intent(this, AdsDetailActivity.class));
    }
}
