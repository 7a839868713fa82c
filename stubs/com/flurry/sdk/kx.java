// Stand-in for a Flurry SDK internal class: records an event in the local log; no server here.
package com.flurry.sdk;

import android.content.Context;
import android.util.Log;

public class kx {
    private static kx instance;

    public static kx a(Context context) {
        if (instance == null) {
            instance = new kx();
        }
        return instance;
    }

    public void a(String category, String action, String label, String value) {
        Log.i("kx", category + "/" + action + "/" + label + "=" + value);
    }
}
