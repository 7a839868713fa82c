/*
 * Frame callback for AnimatedDrawable. Each run advances the drawable's progress and offset, wraps
 * the offset at the drawable's threshold, reschedules itself about 16 ms later while the drawable
 * runs, and then invalidates it so the next frame is drawn.
 */
package com.synedor.document.officereader.dialog;

import android.os.SystemClock;

import com.synedor.document.officereader.config.Logger;

class AnimationTicker implements Runnable {

    final AnimatedDrawable drawable;

    AnimationTicker(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        int flag = Flags.flowFlag;

        advance: {
            // While animating, progress and offset each grow by speed times 0.01 per tick, and the
            // drawable stops once progress reaches 1.0. At speed 2 that takes 50 ticks, about 0.8
            // s.
            if (drawable.isAnimating()) {
                AnimatedDrawable.setProgress(drawable, AnimatedDrawable.getProgress(drawable) + AnimatedDrawable.getSpeed(drawable) * 0.01f);
                AnimatedDrawable.setOffset(drawable, AnimatedDrawable.getOffset(drawable) + AnimatedDrawable.getSpeed(drawable) * 0.01f);
                if (!(AnimatedDrawable.getProgress(drawable) >= 1.0f)) {
                    break advance;
                }
                drawable.stop();
                if (flag == 0) {
                    break advance;
                }
                Logger.loopBreakFlag++;
            }
            // When not animating, the offset grows by the fast step while wrapping and by the slow
            // step otherwise, each scaled by 0.01.
            if (drawable.isWrapping()) {
                AnimatedDrawable.setOffset(drawable, AnimatedDrawable.getOffset(drawable) + AnimatedDrawable.getFastStep(drawable) * 0.01f);
                if (flag != 0) {
                    AnimatedDrawable.setOffset(drawable, AnimatedDrawable.getOffset(drawable) + AnimatedDrawable.getSlowStep(drawable) * 0.01f);
                }
            } else {
                AnimatedDrawable.setOffset(drawable, AnimatedDrawable.getOffset(drawable) + AnimatedDrawable.getSlowStep(drawable) * 0.01f);
            }
        }

        // Check if the wrapped drawable has wrapped during one cycle.
        if (AnimatedDrawable.getOffset(drawable) >= AnimatedDrawable.getThreshold(drawable)) {
            // Subtracting the threshold instead of zeroing keeps the overshoot: with a threshold
            // of 1.0, an offset of 1.03 becomes 0.03 and the drawable is marked as wrapped.
            AnimatedDrawable.setWrapped(drawable, true);
            AnimatedDrawable.setOffset(drawable, AnimatedDrawable.getOffset(drawable) - AnimatedDrawable.getThreshold(drawable));
        }

        // Ticks continue only while the drawable runs, so after stop() this frame is the last one;
        // 16 ms gives roughly 60 frames a second.
        if (drawable.isRunning()) {
            drawable.scheduleSelf(AnimatedDrawable.getTicker(drawable), SystemClock.uptimeMillis() + 16);
        }

        // Draw the next frame
        drawable.invalidateSelf();
    }
}
