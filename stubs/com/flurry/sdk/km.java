// Stand-in for a Flurry SDK internal class: the listener of an ad view, which logs its error and
// click reports; subclasses add their own handling through super.
package com.flurry.sdk;

import android.util.Log;

public class km {
    private final boolean enabled;

    public km(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(Object ad, String errorMessage) {
        if (enabled) Log.d("km", "ad error: " + errorMessage);
    }

    public void b(Object ad, String url) {
        if (enabled) Log.d("km", "ad click: " + url);
    }
}
