package com.selravan.docsreader.ui.rating;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star bar of the rate dialog.
 */
public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
