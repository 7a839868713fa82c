/*
 * Callback contract for full-screen ad loads. Each event carries the provider name, and an error
 * also carries a message.
 */
package com.selravan.docsreader.ui.ads;

public interface FullAdsListener {
    public void onLoaded(String provider);

    public void onError(String provider, String msg);

    public void onDisplay(String provider);

    public void onDismiss(String provider);
}
