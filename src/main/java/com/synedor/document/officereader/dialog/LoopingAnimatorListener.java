/*
 * Keeps the three-text animation running: each time the AnimatorSet it was given ends,
 * onAnimationEnd starts that same set again. The other callbacks do nothing, and the owner
 * reference is only stored.
 */
package com.synedor.document.officereader.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;

class LoopingAnimatorListener implements Animator.AnimatorListener {
    final LoadingDialog owner;
    final AnimatorSet animatorSet;

    LoopingAnimatorListener(LoadingDialog loadingDialog, AnimatorSet animatorSet) {
        owner = loadingDialog;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
