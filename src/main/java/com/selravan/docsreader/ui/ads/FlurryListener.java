package com.selravan.docsreader.ui.ads;

/**
 * The outcome of FlurryInit: the remote ad config was stored, or could not be fetched.
 */
public interface FlurryListener {
    void onSuccess();

    void onError(String message);
}
