package com.selravan.docsreader.ui.widget;

import android.app.Activity;
import android.app.Dialog;

public class Utilities {
    /**
     * Ties the dialog to the activity it shows over.
     */
    public static void setUpDialog(Dialog dialog, Activity activity) {
        dialog.setOwnerActivity(activity);
    }
}
