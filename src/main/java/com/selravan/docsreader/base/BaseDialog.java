/*
 * Base for dialogs whose subclasses build their views in initView and then fill them in initData;
 * onCreate calls the two in that order after the framework setup.
 */
package com.selravan.docsreader.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    private String prefString;
    private Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }



    protected abstract void initView();

    protected abstract void initData();
}
