// Stand-in for the IronSource mediation SDK: integration checks have nothing to check here.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "stand-in SDK: nothing to validate");
    }
}
