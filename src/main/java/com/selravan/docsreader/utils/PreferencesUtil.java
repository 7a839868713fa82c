package com.selravan.docsreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The viewer's settings: whether its tutorial was dismissed, and its page direction.
 */
public class PreferencesUtil {
    private static final String PREFS_NAME = "viewer_settings";
    private static final String KEY_SHOW_CASE = "show_case";
    private static final String KEY_HORIZONTAL = "is_horizontal";

    public boolean isShowCase(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_CASE, false);
    }

    public void setShowCase(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOW_CASE, true).apply();
    }

    public static boolean isHorizontal(Context context) {
        return prefs(context).getBoolean(KEY_HORIZONTAL, false);
    }

    public static void setIsHorizontal(Context context, boolean isHorizontal) {
        prefs(context).edit().putBoolean(KEY_HORIZONTAL, isHorizontal).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
