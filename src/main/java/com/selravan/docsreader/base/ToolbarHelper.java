/*
 * Wraps a Toolbar and its ActionBar so callers can set the text of custom title and menu views
 * inside the toolbar and hide the up arrow. The toolbar layout must contain views with the ids
 * toolbar_title and toolbar_menu_title, or findViewById returns null and these setters throw
 * NullPointerException.
 */
package com.selravan.docsreader.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravan.docsreader.R;

public class ToolbarHelper {
    private Toolbar mToolbar;
    private ActionBar mActionBar;

    public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
        mToolbar = toolbar;
        mActionBar = actionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitle(String title){
        TextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }

    public void setMenuTitle(String menuTitle, View.OnClickListener onClickListener){
        TextView menuText = mToolbar.findViewById(R.id.toolbar_menu_title);
        menuText.setText(menuTitle);
        menuText.setOnClickListener(onClickListener);
    }

    public void hideBackArrow(){
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }
}
