// Stand-in for Google Mobile Ads (AdMob): the result of initialisation, which carries nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
