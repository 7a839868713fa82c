/*
 * Collects settings for the animated spinner drawable and builds it. The constructor's initialize
 * call sets defaults, chosen by the useBuiltInColor flag and LoadingDialog.mode. Chained setters,
 * each returning the builder, overwrite single fields. build passes every field to an
 * AnimatedDrawable, wrapping an ArcShape in a ShapeDrawable when shapeEnabled is set. build also
 * raises LoadingDialog.mode by one when Logger.loopBreakFlag is nonzero, which changes later
 * showDialog and initialize calls.
 */
package com.synedor.document.officereader.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.synedor.document.officereader.config.Logger;

class SpinnerBuilder {
    private boolean centered;
    private int[] colors;
    private float endScale;
    private Interpolator interpolator;
    private float radius;
    private float rotationSpeed;
    private boolean shadow;
    private Drawable shapeDrawable;
    private boolean shapeEnabled;
    private float startScale;
    private int strokeWidth;
    private boolean strokeAround;
    private boolean sweepMode;
    private int duration;
    final LoadingDialog owner;
    /**
     * The two-argument form passes false for useBuiltInColor.
     */
    public SpinnerBuilder(LoadingDialog loadingDialog,Context context) {
        this(loadingDialog,context, false);
    }

    public SpinnerBuilder(LoadingDialog loadingDialog, Context context, boolean useBuiltInColor) {
        owner = loadingDialog;
        initialize(context,useBuiltInColor);
    }

    private static final String defaultColor = decode(prepareChars(""));

    /**
     * Same in-place XOR scheme as LoadingDialog.decode, but with its own seven-key cycle.
     */
    private static String decode(char[] chars) {
        int i = 0;
        for (int length = chars.length; length > i; i++) {
            char c = chars[i];
            chars[i] = (char) (c ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 6 : 10 : 76 : 102 : 18 : 68 : 1));
        }
        return new String(chars).intern();
    }
    /**
     * With useBuiltInColor false and mode 0, the defaults are stroke 4, speed 1, duration 4 and
     * radius 4, one color from defaultColor, and both scales copied from rotationSpeed, so 1.0. In
     * every other case the same values are set again, but the single color becomes the fixed int
     * below, replacing defaultColor.
     */
    private void initialize(Context context, boolean useBuiltInColor) {
        interpolator = new AccelerateInterpolator();
        int currentMode = LoadingDialog.mode;
        if (!useBuiltInColor) {
            strokeWidth = 4;
            rotationSpeed = 1.0f;
            strokeAround = false;
            sweepMode = false;
            colors = new int[]{Color.parseColor(defaultColor)};
            duration = 4;
            radius = 4.0f;
            if (currentMode == 0) {
                endScale = rotationSpeed;
                startScale = rotationSpeed;
                shadow = false;
                return;
            }
        }
        strokeWidth = 4;
        rotationSpeed = 1.0f;
        strokeAround = false;
        sweepMode = false;
        colors = new int[]{-13388315};
        duration = 4;
        radius = 4.0f;
        endScale = rotationSpeed;
        startScale = rotationSpeed;
        shadow = false;
    }


    /**
     * Works like LoadingDialog.prepareChars, except that a one-char input is XORed with 6.
     */
    private static char[] prepareChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            char c = charArray[0];
            charArray[0] = (char) (c ^ 6);
        }
        return charArray;
    }

    /**
     * Reads mode once on entry, so the new value set below is that entry value plus one; for
     * example, 0 becomes 1. When shapeEnabled is set and colors is null or empty with mode 0, it
     * returns a drawable with no shape.
     */
    public AnimatedDrawable build() {
        int currentMode = LoadingDialog.mode;
        if (shapeEnabled) {
            int[] currentColors = colors;
            if (currentColors == null || currentColors.length == 0) {
                shapeDrawable = null;
                if (currentMode == 0) {
                    AnimatedDrawable animatedCircleLoadingDrawable = new AnimatedDrawable(owner,this.interpolator, this.strokeWidth, this.duration, this.colors, this.radius, this.rotationSpeed, this.startScale, this.endScale, this.strokeAround, this.centered, this.sweepMode, this.shapeDrawable, this.shadow, null);
                    // With mode raised from 0, the next showDialog with style 0 goes on to the
                    // spinner build, and the next initialize uses the fixed color default.
                    if (Logger.loopBreakFlag != 0) {
                        LoadingDialog.mode = currentMode + 1;
                    }
                    return animatedCircleLoadingDrawable;
                }
            }
            this.shapeDrawable = new ShapeDrawable(new ArcShape(this.radius, this.colors));
        }
        // Without shapeEnabled, shapeDrawable keeps whatever it held, which is null unless an
        // earlier build on this builder set it.
        AnimatedDrawable animatedCircleLoadingDrawable2 = new AnimatedDrawable(owner,this.interpolator, this.strokeWidth, this.duration, this.colors, this.radius, this.rotationSpeed, this.startScale, this.endScale, this.strokeAround, this.centered, this.sweepMode, this.shapeDrawable, this.shadow, null);
        if (Logger.loopBreakFlag != 0) {
            LoadingDialog.mode = currentMode + 1;
        }
        return animatedCircleLoadingDrawable2;
    }


    public SpinnerBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public SpinnerBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public SpinnerBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public SpinnerBuilder setStrokeAround(boolean strokeAround) {
        this.strokeAround = strokeAround;
        return this;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array are seen by
     * build.
     */
    public SpinnerBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public SpinnerBuilder setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public SpinnerBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }


    public SpinnerBuilder setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public SpinnerBuilder setStartScale(float startScale) {
        this.startScale = startScale;
        return this;
    }

    /**
     * Replaces the colors with a one-element array. When both setColor and setColors are chained,
     * whichever runs last wins.
     */
    public SpinnerBuilder setColor(int color) {
        this.colors = new int[]{color};
        return this;
    }

    public SpinnerBuilder setSweepMode(boolean sweepMode) {
        this.sweepMode = sweepMode;
        return this;
    }

    public SpinnerBuilder setEndScale(float endScale) {
        this.endScale = endScale;
        return this;
    }
}
