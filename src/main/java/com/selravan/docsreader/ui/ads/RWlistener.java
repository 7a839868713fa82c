package com.selravan.docsreader.ui.ads;

/**
 * Rewarded video events, as RewardAds reports them.
 */
public interface RWlistener {
    void open();

    void close();

    void loaded();

    void error();
}
