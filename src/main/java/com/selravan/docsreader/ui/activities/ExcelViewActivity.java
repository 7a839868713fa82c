/*
 * Builds the intent that opens a spreadsheet path in the viewer, either plainly or for a result
 * under REQUEST_CODE. Both routes go through intent(), which nests the path in a Bundle stored
 * under Constants.BUNDLE, the form the viewer reads.
 */
package com.selravan.docsreader.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selravan.docsreader.base.Constants;

/**
 * Shows a spreadsheet in the document viewer.
 */
public class ExcelViewActivity extends FileViewActivity {
    public static final int REQUEST_CODE = 999;

    public static void start(Context context, String path) {
        context.startActivity(intent(context, path));
    }

    public static void startForResult(Activity activity, String path) {
        activity.startActivityForResult(intent(activity, path), REQUEST_CODE);
    }

    private static Intent intent(Context context, String path) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.FILE_PATH, path);
        return new Intent(context, ExcelViewActivity.class).putExtra(Constants.BUNDLE, bundle);
    }
}
