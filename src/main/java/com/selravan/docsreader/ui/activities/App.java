/*
 * Stores the application context in a static field during onCreate, so code without a Context can
 * read it through getAppContext. The field is null before that.
 */
package com.selravan.docsreader.ui.activities;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
