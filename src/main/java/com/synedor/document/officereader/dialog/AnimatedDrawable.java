/*
 * Draws a spinner arc whose start angle follows offset and, in sweep mode, whose length grows from
 * 30 to 330 degrees as progress runs from 0 to 1. start() resets progress and schedules the ticker
 * one frame ahead through the drawable's callback, and stop() unschedules it. The ticker, an
 * AnimationTicker unless another Runnable is passed in, reaches the private state only through the
 * static accessors, reading speed and the two steps and writing progress, offset and wrapped. Each
 * draw lays an optional background drawable under the arc and picks the arc's colour from offset.
 */
package com.synedor.document.officereader.dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * The spinner SpinnerBuilder builds: an arc that turns while AnimationTicker advances its offset,
 * and grows while its progress runs from 0 to 1 in sweep mode.
 */
class AnimatedDrawable extends Drawable implements Animatable {
    final LoadingDialog owner;
    private final Interpolator interpolator;
    private final int[] colors;
    /**
     * One over the duration, floored at 1 so a zero or negative duration cannot divide by zero:
     * duration 500 gives 0.002, and duration 0 gives 1.0.
     */
    private final float speed;
    /**
     * Two offset steps scaled from rotationSpeed: with rotationSpeed 0.01, endScale 2 and
     * startScale 0.5, fastStep is 0.02 and slowStep is 0.005.
     */
    private final float fastStep;
    private final float slowStep;
    private final boolean sweepMode;
    private final Drawable shapeDrawable;
    private final Runnable ticker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;
    private float offset;
    private boolean wrapped;
    private boolean running;

    AnimatedDrawable(LoadingDialog owner, Interpolator interpolator, int strokeWidth, int duration, int[] colors,
                     float radius, float rotationSpeed, float startScale, float endScale, boolean strokeAround,
                     boolean centered, boolean sweepMode, Drawable shapeDrawable, boolean shadow, Runnable ticker) {
        this.owner = owner;
        this.interpolator = interpolator;
        this.colors = colors;
        this.speed = 1.0f / Math.max(1, duration);
        this.fastStep = rotationSpeed * endScale;
        this.slowStep = rotationSpeed * startScale;
        this.sweepMode = sweepMode;
        this.shapeDrawable = shapeDrawable;
        this.ticker = ticker != null ? ticker : new AnimationTicker(this);
        paint.setStyle(strokeAround ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Static accessors that take the drawable as an argument, so the ticker can reach fields that
     * are otherwise private to this class.
     */
    static float getProgress(AnimatedDrawable d) {
        return d.progress;
    }

    static void setProgress(AnimatedDrawable d, float progress) {
        d.progress = progress;
    }

    static float getOffset(AnimatedDrawable d) {
        return d.offset;
    }

    static void setOffset(AnimatedDrawable d, float offset) {
        d.offset = offset;
    }

    static float getSpeed(AnimatedDrawable d) {
        return d.speed;
    }

    static float getFastStep(AnimatedDrawable d) {
        return d.fastStep;
    }

    static float getSlowStep(AnimatedDrawable d) {
        return d.slowStep;
    }

    /**
     * One whole turn of the offset.
     */
    static float getThreshold(AnimatedDrawable d) {
        return 1.0f;
    }

    static void setWrapped(AnimatedDrawable d, boolean wrapped) {
        d.wrapped = wrapped;
    }

    static Runnable getTicker(AnimatedDrawable d) {
        return d.ticker;
    }

    boolean isAnimating() {
        // True only in sweep mode while running and before progress reaches 1; once it reaches 1
        // the arc stays at full sweep.
        return sweepMode && running && progress < 1.0f;
    }

    boolean isWrapping() {
        return wrapped;
    }

    @Override
    public void start() {
        // A second start while running returns early, so progress is not reset mid-animation and
        // the ticker is not scheduled twice.
        if (running) {
            return;
        }
        running = true;
        progress = 0f;
        // The first tick runs about one frame (16 ms) after start; with no callback attached to
        // the drawable, scheduleSelf does nothing.
        scheduleSelf(ticker, SystemClock.uptimeMillis() + 16);
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(ticker);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (shapeDrawable != null) {
            shapeDrawable.setBounds(bounds);
            shapeDrawable.draw(canvas);
        }
        // With 3 colours and offset 0.6, (int) 1.8 is 1, so colors[1] is used; the modulo keeps an
        // offset of 1 or more within the array, and black is used when there are no colours.
        paint.setColor(colors != null && colors.length > 0 ? colors[(int) (offset * colors.length) % colors.length] : 0xFF000000);
        // progress is clamped to 1 before interpolation, so with a linear interpolator the arc
        // runs from 30 degrees at progress 0 to 330 at progress 1; outside sweep mode it is a
        // fixed 270.
        float sweep = sweepMode ? 30f + 300f * interpolator.getInterpolation(Math.min(1f, progress)) : 270f;
        arcBounds.set(bounds);
        // Shrinks the arc's box by the stroke width on every side, so the round-capped stroke is
        // not cut off at the bounds.
        arcBounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        // An offset of 0.25 starts the arc at 90 degrees; the arc is stroked only and is not
        // joined to the centre.
        canvas.drawArc(arcBounds, 360f * offset, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
