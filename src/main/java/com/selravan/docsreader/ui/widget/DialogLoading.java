package com.selravan.docsreader.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selravan.docsreader.R;

/**
 * The progress popup shown while a search runs. The caller shows and dismisses it.
 */
public class DialogLoading {
    public static PopupWindow initLoadDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }
}
