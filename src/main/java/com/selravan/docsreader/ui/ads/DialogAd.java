/*
 * A full-screen dialog without an action bar, which AdsTools shows as a cover while an
 * interstitial opens. Its layout, dl_a, is looked up by name at runtime.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class DialogAd extends Dialog {


    public DialogAd(Context context) {
        super(context, android.R.style.Theme_Material_NoActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContext().getResources().getIdentifier("dl_a", "layout", getContext().getPackageName()));


    }
}
