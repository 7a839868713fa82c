package com.selravan.docsreader.ui.ads.ob;

import com.selravan.docsreader.ui.ads.mediation.MediaObject;

/**
 * The single configured full-screen ad: the same fields as a mediation entry.
 */
public class AdsOb extends MediaObject {
}
