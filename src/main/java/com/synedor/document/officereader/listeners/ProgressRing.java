/*
 * animateProgress runs a three-second ValueAnimator from 0 to the target. On each frame it stores
 * the value, writes the percentage into the TextView and redraws. onDraw strokes an arc clockwise
 * from the top, covering target/100 of a full circle.
 */
package com.synedor.document.officereader.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

/**
 * A ring that fills up to a percentage, showing the percentage in a TextView as it goes.
 */
public class ProgressRing extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0f;

    public ProgressRing(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.WHITE);
    }

    public void animateProgress(float target, TextView percentView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(3000L);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // The cast drops the fraction, so 42.7 shows as "42%".
            percentView.setText((int) progress + "%");
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 8-pixel inset matches the stroke width, so the stroke, which is centred on the arc's
        // path, stays inside the view.
        bounds.set(8f, 8f, getWidth() - 8f, getHeight() - 8f);
        // -90 degrees is the top of the circle; a progress of 25 sweeps 90 degrees, a quarter
        // turn.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
    }
}
