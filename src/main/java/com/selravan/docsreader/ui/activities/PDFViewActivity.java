package com.selravan.docsreader.ui.activities;

import android.os.Bundle;

import com.selravan.docsreader.base.Contans;

/**
 * Shows the PDF whose file: Uri is the intent's data, in the document viewer.
 */
public class PDFViewActivity extends FileViewActivity {
    @Override
    protected void init() {
        Bundle bundle = new Bundle();
        bundle.putString(Contans.FILE_PATH, getIntent().getData().getPath());
        getIntent().putExtra(Contans.BUNDLE, bundle);
        super.init();
    }
}
