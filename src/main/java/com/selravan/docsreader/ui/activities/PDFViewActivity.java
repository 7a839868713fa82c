package com.selravan.docsreader.ui.activities;

import android.os.Bundle;

import com.selravan.docsreader.base.Constants;

/**
 * Shows the PDF whose file: Uri is the intent's data, in the document viewer.
 */
public class PDFViewActivity extends FileViewActivity {
    @Override
    protected void init() {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.FILE_PATH, getIntent().getData().getPath());
        getIntent().putExtra(Constants.BUNDLE, bundle);
        super.init();
    }
}
