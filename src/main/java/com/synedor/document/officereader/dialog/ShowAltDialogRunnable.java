/*
 * Shows the dialog the owner holds at the time it runs; buildRandomDialog passes it to
 * runOnUiThread.
 */
package com.synedor.document.officereader.dialog;

class ShowAltDialogRunnable implements Runnable {
    final LoadingDialog owner;

    ShowAltDialogRunnable(LoadingDialog loadingDialog) {
        owner = loadingDialog;
    }

    @Override
    public void run() {
        LoadingDialog.getDialog(owner).show();
    }
}
