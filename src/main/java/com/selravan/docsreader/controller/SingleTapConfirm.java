/*
 * Gesture listener whose onSingleTapUp always returns true, so a GestureDetector using it reports
 * each single tap as handled.
 */
package com.selravan.docsreader.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
