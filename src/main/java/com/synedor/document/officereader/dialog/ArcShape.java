package com.synedor.document.officereader.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * A filled circle of the given radius in the first colour, centred in the shape.
 */
class ArcShape extends Shape {
    private final float radius;
    private final int[] colors;

    ArcShape(float radius, int[] colors) {
        this.radius = radius;
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }
}
