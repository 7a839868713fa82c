// Stand-in for a Flurry SDK internal class: records an event in the local log; no server here.
package com.flurry.sdk;

import android.content.Context;
import android.util.Log;

public class kw {
    public static void b(Context context, String category, String action, String label) {
        Log.i("kw", category + "/" + action + "/" + label);
    }
}
