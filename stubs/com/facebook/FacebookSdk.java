// Stand-in for the Facebook SDK core, not rebuilt: it only records that it was initialised.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static boolean initialized = false;

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
