// Stand-in for the KProgressHUD library, which no registry here serves: the builder of a
// progress dialog, keeping the settings the app gives it.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public enum Style {SPIN_INDETERMINATE}

    private Style style = Style.SPIN_INDETERMINATE;
    private boolean cancellable = true;
    private String label;
    private int animationSpeed = 1;
    private float dimAmount = 0f;

    private KProgressHUD(Context context) {
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setAnimationSpeed(int animationSpeed) {
        this.animationSpeed = animationSpeed;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}
