// Stand-in for a Flurry SDK internal class: the current time, the screen size in pixels, and dp
// to pixels.
package com.flurry.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class kz {
    public static long a() {
        return System.currentTimeMillis();
    }

    public static int c() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int d() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int a(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
