package com.synedor.document.officereader.dialog;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the left label's slide in LoadingDialog.animateViews.
 */
class LeftViewAnimatorListener extends AnimatorListenerAdapter {
    final LoadingDialog owner;

    LeftViewAnimatorListener(LoadingDialog owner) {
        this.owner = owner;
    }
}
