/*
 * Puts a ready bitmap into the icon view of the DocumentBannerView given at construction, via that
 * view's static accessor.
 */
package com.synedor.document.officereader.banner;

import android.graphics.Bitmap;

class BannerBitmapCallback implements BitmapCallback {

    final DocumentBannerView owner;

    BannerBitmapCallback(DocumentBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        DocumentBannerView.getIconView(owner).setImageBitmap(bitmap);
    }
}
