/*
 * Builds five equal-width star TextViews in the constructor. Taps and setRating both go through
 * changeRating, which clamps the value, stores it, recolors the stars and then calls the listener.
 */
package com.selravan.docsreader.ui.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravan.docsreader.R;

/**
 * A row of five stars. A tap on a star sets the rating to that star's number and is reported to
 * the listener with fromUser true, even when it repeats the rating; setRating reports changes.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private float rating = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setGravity(Gravity.CENTER);
            star.setContentDescription(String.valueOf(i));
            // The loop variable is copied to a final local so each click lambda keeps its own star
            // number, 1 to 5.
            final int value = i;
            star.setOnClickListener(v -> changeRating(value, true));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The rating starts at 0, so this paints every star in the off color.
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    private void changeRating(float newRating, boolean fromUser) {
        // Keeps the rating within 0 to 5; for example, 7 becomes 5 and -1 becomes 0.
        float clamped = Math.max(0f, Math.min(NUM_STARS, newRating));
        if (clamped == rating && !fromUser) {
            return;
        }
        rating = clamped;
        updateStars();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private void updateStars() {
        // Child index i is lit when i < rating, so a rating of 2.5 lights indices 0, 1 and 2,
        // which is three stars.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i < rating ? R.color.star_on : R.color.star_off));
        }
    }
}
