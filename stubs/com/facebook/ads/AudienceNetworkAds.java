// Stand-in for Meta Audience Network, not rebuilt: initialisation does nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
