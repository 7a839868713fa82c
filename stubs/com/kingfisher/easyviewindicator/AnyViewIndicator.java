// Stand-in for the EasyViewIndicator library, which no registry here serves: a row (or, when it
// is taller than wide, a column) of dots, one per item, with the current one drawn larger.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnyViewIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount = 0;
    private int currentPosition = 0;

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount == 0) return;
        boolean vertical = getHeight() > getWidth();
        float step = (vertical ? getHeight() : getWidth()) / (float) itemCount;
        float radius = Math.min(step, vertical ? getWidth() : getHeight()) / 4f;
        for (int i = 0; i < itemCount; i++) {
            boolean current = i == currentPosition;
            paint.setColor(current ? Color.WHITE : Color.GRAY);
            float along = step * i + step / 2;
            float across = (vertical ? getWidth() : getHeight()) / 2f;
            canvas.drawCircle(vertical ? across : along, vertical ? along : across, current ? radius * 1.5f : radius, paint);
        }
    }
}
