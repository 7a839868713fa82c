/*
 * Builds a loading dialog in code in one of two layouts, shows it and tears it down, all through
 * one lazily created shared instance. showDialog, or showWithRandomStyle which picks the style at
 * random, calls buildRandomDialog (a gradient chosen from seven pairs and three animated text
 * views) or buildSpinnerDialog (a fixed gradient and an indeterminate bar drawn by a
 * SpinnerBuilder drawable). Each build dismisses the dialog held in the dialog field, replaces it,
 * sizes its window and hands a show runnable to runOnUiThread. The static mode, which
 * SpinnerBuilder.build can raise, decides whether style 0 goes on to the spinner build. Colors and
 * texts come from the labels table that the static initializer fills.
 */
package com.synedor.document.officereader.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.listeners.ProgressRing;
import com.flurry.sdk.kz;

import java.util.Random;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LoadingDialog {

    /**
     * Created on the first getInstance call and never reset in this class; every build and dismiss
     * works on this instance's dialog field.
     */
    private static LoadingDialog instance;
    private Dialog dialog;
    private Dialog secondDialog;
    private TextView percentView;
    /**
     * Starts at 0. showDialog reads it to decide whether style 0 stops after the random layout,
     * and SpinnerBuilder.initialize reads it to pick defaults. SpinnerBuilder.build adds one to it
     * when Logger.loopBreakFlag is nonzero.
     */
    public static int mode;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }


    /**
     * Holds the 25 strings decoded once by the static initializer. The build methods, the color
     * arrays and showWithRandomStyle's log line read fixed indexes from it, so the order of its
     * entries must not change.
     */
    private static final String[] labels;
    /**
     * XORs each char in place with a key chosen by its index modulo 7, so the key pattern repeats
     * every seven chars. The result is interned, and the passed array is changed as well.
     */
    private static String decode(char[] chars) {
        int i = 0;
        for (int length = chars.length; length > i; i++) {
            char c = chars[i];
            chars[i] = (char) (c ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 66 : 74 : 2 : 29 : 16 : 123 : 27));
        }
        return new String(chars).intern();
    }

    /**
     * Static accessor that lets ShowDialogRunnable and ShowAltDialogRunnable read the private
     * dialog field. It returns the field's value at call time, which may be a newer dialog than
     * the one whose build posted the runnable.
     */
    static Dialog getDialog(LoadingDialog loadingDialog) {
        return loadingDialog.dialog;
    }

    /**
     * Turns the input into a char array for decode. Only a one-char input is altered here: its
     * single char is XORed with 0x42 ahead of decode's own XOR, and longer input is returned as
     * is.
     */
    private static char[] prepareChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            char c = charArray[0];
            charArray[0] = (char) (c ^ 0x42);
        }
        return charArray;
    }

    /**
     * Replaces the current dialog with the spinner layout: a gradient card, an indeterminate bar
     * in the centre, one label above the bar, another below it, and the caller's message under
     * that. When showProgress is set it also adds a progress ring with a percent text. percentView
     * is reassigned only in that case, so otherwise the field keeps the view from an earlier
     * build.
     */
    private void buildSpinnerDialog(Activity activity, boolean showProgress, String message) {
        // Tears down the previous dialog first. If dismiss or cancel throws, the method returns
        // without building, and dialog still points at the old one.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            dialog = new Dialog(activity);
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            // A two-stop top-to-bottom gradient from table entries 19 and 22, with 10 px rounded
            // corners, forms the card background.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(labels[19]), Color.parseColor(labels[22])});
            gradientDrawable.setCornerRadius(10.0f);
            relativeLayout.setBackground(gradientDrawable);
            // Twelve color strings for the spinner, taken from the table in this order; entry 23
            // appears twice, at positions 8 and 11. Each string must be in a form Color.parseColor
            // accepts, or the whole build ends in the catch below.
            String[] colors = {labels[24], labels[8], labels[18], labels[2], labels[17], labels[4], labels[15], labels[21], labels[23], labels[13], labels[0], labels[23]};

            // setColor is applied before setColors in this chain, so its single color is replaced
            // by the twelve-color array. build may also raise mode as a side effect.
            AnimatedDrawable animatedCircleLoadingDrawable = new SpinnerBuilder(this, activity)
                    .setColor(Color.parseColor(labels[20]))
                    .setInterpolator(new DecelerateInterpolator())
                    .setStrokeWidth(4)
                    .setDuration(8)
                    .setRadius(8.0f)
                    .setRotationSpeed(2.0f)
                    .setStartScale(2.0f)
                    .setEndScale(3.4f)
                    .setStrokeAround(false)
                    .setCentered(false)
                    .setSweepMode(true)
                    .setColors(new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1]), Color.parseColor(colors[2]), Color.parseColor(colors[3]), Color.parseColor(colors[4]), Color.parseColor(colors[5]), Color.parseColor(colors[6]), Color.parseColor(colors[7]), Color.parseColor(colors[8]), Color.parseColor(colors[9]), Color.parseColor(colors[10]), Color.parseColor(colors[11])})
                    .build();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Overrides the WRAP_CONTENT height given to the constructor with a fixed 30 px, so
            // the bar is a full-width 30 px strip centred in the card.
            layoutParams.height = 30;
            // A horizontal progress bar style whose indeterminate drawable is swapped below for
            // the spinner drawable, so the spinner animation is drawn instead of the stock bar.
            ProgressBar progressBar = new ProgressBar(activity, null, 0, android.R.style.Widget_Holo_ProgressBar_Horizontal);
            progressBar.setIndeterminate(true);
            progressBar.setIndeterminateDrawable(animatedCircleLoadingDrawable);
            // Generated ids are needed because the texts are placed with ABOVE and BELOW rules
            // that refer to the bar and to each other by id.
            progressBar.setId(View.generateViewId());
            progressBar.setLayoutParams(layoutParams);
            relativeLayout.addView(progressBar);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams1.addRule(RelativeLayout.ABOVE, progressBar.getId());
            TextView textView = new TextView(activity);
            textView.setText(labels[10]);
            textView.setTextSize(15.0f);
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(layoutParams1);
            relativeLayout.addView(textView);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.BELOW, progressBar.getId());
            TextView textView2 = new TextView(activity);
            textView2.setId(View.generateViewId());
            textView2.setText(labels[1]);
            textView2.setTextSize(17.0f);
            textView2.setTextColor(Color.WHITE);
            textView2.setLayoutParams(layoutParams2);
            relativeLayout.addView(textView2);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams3.addRule(RelativeLayout.BELOW, textView2.getId());
            TextView textView3 = new TextView(activity);
            textView3.setId(View.generateViewId());
            textView3.setGravity(Gravity.CENTER);
            textView3.setText(message);
            textView3.setTextSize(13.0f);
            textView3.setTextColor(Color.WHITE);
            textView3.setLayoutParams(layoutParams3);
            relativeLayout.addView(textView3);
            // The ring block sits in its own full-size layout placed below the message. The
            // percent text and the ring are both centred in it, so they overlap, and the ring is
            // added second and drawn above the text.
            if (showProgress) {
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams4.addRule(RelativeLayout.BELOW, textView3.getId());
                RelativeLayout relativeLayout2 = new RelativeLayout(activity);
                relativeLayout2.setLayoutParams(layoutParams4);
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                percentView = new TextView(activity);
                percentView.setId(View.generateViewId());
                percentView.setText("");
                percentView.setTextSize(20.0f);
                percentView.setTextColor(Color.WHITE);
                percentView.setLayoutParams(layoutParams5);
                relativeLayout2.addView(percentView);
                // The ring's side is 20 percent of kz.c() in integer math, which truncates: a
                // value of 1080 gives 216, and 1081 also gives 216.
                int dimension = (kz.c() * 20) / 100;
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(dimension, dimension);
                layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams6.bottomMargin = 50;
                ProgressRing progressRing = new ProgressRing(activity);
                progressRing.setLayoutParams(layoutParams6);
                // The ring is started with a target of 100 and handed the percent view, all before
                // the dialog is shown.
                progressRing.animateProgress(100.0f, percentView);
                relativeLayout2.addView(progressRing);
                relativeLayout.addView(relativeLayout2);
            }
            // Android requires window features to be requested before content is set, so this call
            // has to stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(relativeLayout);
            // Touches outside the card do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams7 = new WindowManager.LayoutParams();
            layoutParams7.copyFrom(dialog.getWindow().getAttributes());
            // The window takes 95 percent of the screen width and 90 percent of its height,
            // truncated to ints; on a 1080 by 1920 display that is 1026 by 1728. setLayout below
            // repeats the same size after the attributes are applied.
            layoutParams7.width = (int) (displayMetrics.widthPixels * 0.95d);
            layoutParams7.height = (int) (displayMetrics.heightPixels * 0.9d);
            dialog.getWindow().setAttributes(layoutParams7);
            // A transparent window background leaves only the rounded gradient card visible, not
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.95d), (int) (displayMetrics.heightPixels * 0.9d));
            // runOnUiThread runs the runnable at once when called on the UI thread and posts it
            // otherwise. The runnable reads the dialog field when it runs.
            activity.runOnUiThread(new ShowDialogRunnable(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Replaces the current dialog with the alternate layout: a randomly picked gradient, three
     * small text views in a row, initially empty, that animateViews moves, a heading above them,
     * and the message below. The optional progress ring is built as in the spinner layout. A
     * teardown failure returns early here too.
     */
    private void buildRandomDialog(Activity activity, boolean showProgress, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            dialog = new Dialog(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setLayoutParams(layoutParams);
            Random random = new Random();
            // The two arrays are read with the same index, so each of the seven choices pairs a
            // fixed top color with a fixed bottom color. nextInt(7) gives 0 to 6; for example, 2
            // picks table entries 2 and 12.
            String[] colors = {labels[24], labels[8], labels[2], labels[4], labels[21], labels[0], labels[6]};
            String[] colors2 = {labels[9], labels[5], labels[12], labels[14], labels[16], labels[6], labels[7]};
            int colorIndex = random.nextInt(7);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(colors[colorIndex]), Color.parseColor(colors2[colorIndex])});
            gradientDrawable.setCornerRadius(10.0f);
            relativeLayout.setBackground(gradientDrawable);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The 30 px margin above and 20 px below the centre view leave room between it and the
            // heading above and the message below.
            layoutParams2.setMargins(0, 30, 0, 20);
            TextView textView = new TextView(activity);
            textView.setId(View.generateViewId());
            textView.setTextSize(10.0f);
            textView.setTextColor(Color.WHITE);
            textView.setText("");
            textView.setLayoutParams(layoutParams2);
            relativeLayout.addView(textView);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The left and right views are placed relative to the centre view and top-aligned with
            // it, so the three form one row; this is why each of them gets an id.
            layoutParams3.addRule(RelativeLayout.LEFT_OF, textView.getId());
            layoutParams3.addRule(RelativeLayout.ALIGN_TOP, textView.getId());
            TextView textView2 = new TextView(activity);
            textView2.setId(View.generateViewId());
            textView2.setTextSize(10.0f);
            textView2.setText("");
            textView2.setTextColor(Color.WHITE);
            textView2.setLayoutParams(layoutParams3);
            relativeLayout.addView(textView2);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams4.addRule(RelativeLayout.RIGHT_OF, textView.getId());
            layoutParams4.addRule(RelativeLayout.ALIGN_TOP, textView.getId());
            TextView textView3 = new TextView(activity);
            textView3.setId(View.generateViewId());
            textView3.setTextSize(10.0f);
            textView3.setTextColor(Color.WHITE);
            textView3.setText("");
            textView3.setLayoutParams(layoutParams4);
            relativeLayout.addView(textView3);
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The heading sits above the centre view, so the stack reads heading, row of three,
            // message, then the optional ring.
            layoutParams5.addRule(RelativeLayout.ABOVE, textView.getId());
            TextView textView4 = new TextView(activity);
            textView4.setId(View.generateViewId());
            textView4.setTextSize(17.0f);
            textView4.setTextColor(Color.WHITE);
            textView4.setText(labels[3]);
            textView4.setLayoutParams(layoutParams5);
            relativeLayout.addView(textView4);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams6.addRule(RelativeLayout.BELOW, textView.getId());
            TextView textView5 = new TextView(activity);
            textView5.setId(View.generateViewId());
            textView5.setTextSize(13.0f);
            textView5.setTextColor(Color.WHITE);
            textView5.setGravity(Gravity.CENTER);
            textView5.setText(message);
            textView5.setLayoutParams(layoutParams6);
            relativeLayout.addView(textView5);
            if (showProgress) {
                RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams7.addRule(RelativeLayout.BELOW, textView5.getId());
                RelativeLayout relativeLayout2 = new RelativeLayout(activity);
                relativeLayout2.setLayoutParams(layoutParams7);
                RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                percentView = new TextView(activity);
                percentView.setId(RelativeLayout.generateViewId());
                percentView.setText("");
                percentView.setTextSize(20.0f);
                percentView.setTextColor(Color.WHITE);
                percentView.setLayoutParams(layoutParams8);
                relativeLayout2.addView(percentView);
                int dimension2 = (kz.c() * 20) / 100;
                RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(dimension2, dimension2);
                layoutParams9.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams9.bottomMargin = 50;
                ProgressRing progressRing = new ProgressRing(activity);
                progressRing.setLayoutParams(layoutParams9);
                progressRing.animateProgress(100.0f, percentView);
                relativeLayout2.addView(progressRing);
                relativeLayout.addView(relativeLayout2);
            }
            // Passes the views in left, centre, right order to match animateViews' parameters. The
            // animation starts here, before the dialog is shown.
            animateViews(activity, textView2, textView, textView3);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(relativeLayout);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams10 = new WindowManager.LayoutParams();
            layoutParams10.copyFrom(dialog.getWindow().getAttributes());
            layoutParams10.width = (int) (displayMetrics.widthPixels * 0.95d);
            layoutParams10.height = (int) (displayMetrics.heightPixels * 0.9d);
            dialog.getWindow().setAttributes(layoutParams10);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.95d), (int) (displayMetrics.heightPixels * 0.9d));
            // Same show path as the spinner build. Either runnable shows whatever the dialog field
            // holds when it runs.
            activity.runOnUiThread(new ShowAltDialogRunnable(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only styles 0 and 1 do anything. Style 0 builds the random layout and stops when mode is 0;
     * with a nonzero mode it goes on to the spinner build, which dismisses the random dialog and
     * takes over the field. Style 1 builds only the spinner dialog.
     */
    public void showDialog(Activity activity, int style, boolean showProgress, String message) {
        // mode is read once, before any build, and that copy decides the style 0 branch.
        int currentMode = mode;
        if (style != 0 && style != 1) {
            return;
        }
        if (style == 0) {
            try {
                buildRandomDialog(activity, showProgress, message);
                if (currentMode == 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Style 1, or style 0 when mode is set, falls through to the spinner dialog
        try {
            buildSpinnerDialog(activity, showProgress, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one six-keyframe animator per view from the display width and runs the three
     * together. LoopingAnimatorListener restarts the set whenever it ends. Errors are printed and
     * swallowed, and the views then stay where they are.
     */
    public void animateViews(Activity activity, TextView leftView, TextView centerView, TextView rightView) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // This is the same 95 percent width used for the dialog window, so the keyframes are
            // measured against the card rather than the full screen; 1080 px gives 1026.
            int width = (int) (displayMetrics.widthPixels * 0.95d);
            float[] leftValues = new float[6];
            leftValues[0] = leftView.getX() - 50.0f;
            // Integer division here, unlike the float divisions by 2.1 and 2.2 below. A width of
            // 1026 gives a base of 513, so the left keyframes are x minus 50, then 523, 538 and
            // 563, then about 964.4 and finally 1031.
            float leftBase = width / 2;
            leftValues[1] = leftBase + 10.0f;
            leftValues[2] = leftBase + 25.0f;
            leftValues[3] = leftBase + 50.0f;
            leftValues[4] = width * 0.94f;
            leftValues[5] = width + 5;
            // 1.5 s with no start delay. The centre animator runs 2 s after a 100 ms delay and the
            // right one 2.5 s after 300 ms, so the three drift apart during each cycle.
            ValueAnimator leftAnimator = ObjectAnimator.ofFloat(leftView, "", leftValues);
            leftAnimator.setDuration(1500L);
            leftAnimator.setRepeatCount(0);
            leftAnimator.setRepeatMode(ValueAnimator.REVERSE);
            leftAnimator.addListener(new LeftViewAnimatorListener(this));
            float[] centerValues = new float[6];
            centerValues[0] = centerView.getX() - 50.0f;
            // For a width of 1026 the centre base is about 488.6 and the right base about 466.4.
            // The left view's middle keyframes therefore lie furthest right and the right view's
            // furthest left.
            float centerBase = width / 2.1f;
            centerValues[1] = centerBase + 10.0f;
            centerValues[2] = centerBase + 25.0f;
            centerValues[3] = centerBase + 50.0f;
            centerValues[4] = width * 0.94f;
            centerValues[5] = width + 5;
            ValueAnimator centerAnimator = ObjectAnimator.ofFloat(centerView, "", centerValues);
            centerAnimator.setDuration(2000L);
            centerAnimator.setRepeatCount(0);
            centerAnimator.setStartDelay(100L);
            centerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            centerAnimator.addListener(new CenterViewAnimatorListener(this));
            float[] rightValues = new float[6];
            rightValues[0] = rightView.getX() - 50.0f;
            float rightBase = width / 2.2f;
            rightValues[1] = rightBase + 10.0f;
            rightValues[2] = rightBase + 25.0f;
            rightValues[3] = rightBase + 50.0f;
            rightValues[4] = width * 0.94f;
            rightValues[5] = width + 5;
            ValueAnimator rightAnimator = ObjectAnimator.ofFloat(rightView, "", rightValues);
            rightAnimator.setDuration(2500L);
            rightAnimator.setRepeatCount(0);
            rightAnimator.setStartDelay(300L);
            rightAnimator.setRepeatMode(ValueAnimator.REVERSE);
            rightAnimator.addListener(new RightViewAnimatorListener(this));
            AnimatorSet animatorSet = new AnimatorSet();
            // The set ends when the slowest animator finishes, after a 300 ms delay plus 2.5 s, so
            // each loop lasts about 2.8 s before the listener restarts it.
            animatorSet.playTogether(centerAnimator, rightAnimator, leftAnimator);
            animatorSet.start();
            animatorSet.addListener(new LoopingAnimatorListener(this, animatorSet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks style 0 or 1 with equal odds, logs a table label with the choice and delegates to
     * showDialog, so mode still decides whether style 0 also builds the spinner.
     */
    public void showWithRandomStyle(Activity activity, boolean showProgress, String message) {
        try {
            int style = new Random().nextInt(2);
            Logger.getInstance().log(labels[11] + style);
            showDialog(activity, style, showProgress, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the dialog in secondDialog; dismissDialog works on the dialog field alone and
     * leaves this one as it is.
     */
    public void setDialog(Dialog otherDialog) {
        secondDialog = otherDialog;
    }

    /**
     * Dismisses, cancels and clears the current dialog. When the field is already null, as after
     * an earlier call, nothing happens.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    // Decodes the string table used for colors and labels
    static {
        // Fills the 25-slot table by walking encoded in length-prefixed chunks. The first chunk
        // has a fixed length of 6; after each chunk, the char at the next position gives the
        // length of the following chunk, which starts one position later.
        String[] decoded = new String[25];
        int pos = -1;
        String encoded = "";
        int limit = 207;
        // For example, the first chunk spans positions 0 to 5. pos then becomes 6, the char at 6
        // sets the next length, and that next chunk starts at 7.
        char chunkLength = 6;
        int count = 0;
        outer:
        while (true) {
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                String decodedStr = decode(prepareChars(chunk));
                if (state != 0) {
                    decoded[count] = decodedStr;
                    count++;
                    pos += chunkLength;
                    // Reaching limit ends the first segment. The walk then restarts at position 0
                    // of a second segment, with an end of 13 and a fixed first length of 6, and
                    // state 0 keeps it in the inner loop from then on.
                    if (pos >= limit) {
                        limit = 13;
                        encoded = "";
                        pos = -1;
                        chunkLength = 6;
                    } else {
                        chunkLength = encoded.charAt(pos);
                        break;
                    }
                } else {
                    decoded[count] = decodedStr;
                    count++;
                    pos += chunkLength;
                    // Once the second segment's end is reached, the filled array becomes labels.
                    // count is not checked against the slots, so the two segments together may
                    // hold no more than 25 chunks, and the fixed indexes read elsewhere need all
                    // 25 filled.
                    if (pos >= limit) {
                        labels = decoded;
                        break outer;
                    }
                    chunkLength = encoded.charAt(pos);
                }
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
    }
}
