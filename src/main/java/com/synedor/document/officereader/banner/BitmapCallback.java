/*
 * Callback that hands a ready Bitmap to its receiver through one method.
 */
package com.synedor.document.officereader.banner;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
