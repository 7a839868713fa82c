package com.selravan.docsreader.ui.ads;

/**
 * Rewarded video events, as RewardAds reports them.
 */
public interface RewardListener {
    void open();

    void close();

    void loaded();

    void error();
}
