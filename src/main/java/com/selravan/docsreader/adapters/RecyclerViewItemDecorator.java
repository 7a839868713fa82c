/*
 * Gives each RecyclerView child an inset of spaceInPixels on its left and bottom, and also on its
 * right when its layout position is odd.
 */
package com.selravan.docsreader.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecorator extends RecyclerView.ItemDecoration {
    private int spaceInPixels;

    public RecyclerViewItemDecorator(int spaceInPixels) {
        this.spaceInPixels = spaceInPixels;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Example with 8 pixels: position 3 gets left 8, right 8, bottom 8, while position 2 gets
        // left 8, right 0, bottom 8. NO_POSITION is -1, and -1 % 2 is -1, so it takes the even
        // branch.
        if( 1 == position%2 ) {
            outRect.left    = spaceInPixels;
            outRect.right   = spaceInPixels;
            outRect.bottom  = spaceInPixels;
            outRect.top     = 0;
        } else {
            outRect.left = spaceInPixels;
            outRect.right = 0;
            outRect.bottom  = spaceInPixels;
            outRect.top     = 0;
        }
    }
}
