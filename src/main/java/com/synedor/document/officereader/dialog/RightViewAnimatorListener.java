package com.synedor.document.officereader.dialog;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the right label's slide in LoadingDialog.animateViews.
 */
class RightViewAnimatorListener extends AnimatorListenerAdapter {
    final LoadingDialog owner;

    RightViewAnimatorListener(LoadingDialog owner) {
        this.owner = owner;
    }
}
