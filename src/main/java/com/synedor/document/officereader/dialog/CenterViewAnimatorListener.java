package com.synedor.document.officereader.dialog;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the center label's slide in LoadingDialog.animateViews.
 */
class CenterViewAnimatorListener extends AnimatorListenerAdapter {
    final LoadingDialog owner;

    CenterViewAnimatorListener(LoadingDialog owner) {
        this.owner = owner;
    }
}
