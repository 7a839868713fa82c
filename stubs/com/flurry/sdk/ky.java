// Stand-in for a Flurry SDK internal class: settings kept in SharedPreferences. b() is the config
// URL, a setting with no fixed address (empty until one is stored under "config_url").
package com.flurry.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class ky {
    private final SharedPreferences preferences;

    private ky(Context context) {
        preferences = context.getSharedPreferences("ky", Context.MODE_PRIVATE);
    }

    public static ky a(Context context) {
        return new ky(context.getApplicationContext());
    }

    public String b() {
        return preferences.getString("config_url", "");
    }

    public void b(long time) {
        preferences.edit().putLong("last_time", time).apply();
    }

    public int g() {
        return preferences.getInt("count", 0);
    }

    public void e(int count) {
        preferences.edit().putInt("count", count).apply();
    }
}
