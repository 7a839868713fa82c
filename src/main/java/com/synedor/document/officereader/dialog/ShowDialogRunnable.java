/*
 * Shows the dialog the owner holds at the time it runs; buildSpinnerDialog passes it to
 * runOnUiThread.
 */
package com.synedor.document.officereader.dialog;

class ShowDialogRunnable implements Runnable {
    final LoadingDialog owner;

    ShowDialogRunnable(LoadingDialog loadingDialog) {
        owner = loadingDialog;
    }

    @Override
    public void run() {
        LoadingDialog.getDialog(owner).show();
    }
}
