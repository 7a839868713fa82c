// Stand-in for Flurry remote config. No server here: the values come from a local properties file
// whose path the system property "flurry.config" names. A fetch succeeds when that file exists and
// fails when not, and reports no change when its values are the active ones; events are reported
// later on the main looper.
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FlurryConfig {
    public static final String CONFIG_FILE_PROPERTY = "flurry.config";

    private static FlurryConfig instance;
    private FlurryConfigListener listener;
    private Properties fetched;
    private Properties active = new Properties();

    public static FlurryConfig getInstance() {
        if (instance == null) {
            instance = new FlurryConfig();
        }
        return instance;
    }

    public void registerListener(FlurryConfigListener listener) {
        this.listener = listener;
    }

    public void fetchConfig() {
        FlurryConfigListener current = listener;
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        Properties properties = new Properties();
        boolean found = false;
        if (path != null && new File(path).isFile()) {
            try (InputStream in = new FileInputStream(path)) {
                properties.load(in);
                found = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        fetched = found ? properties : null;
        boolean success = found;
        boolean unchanged = found && properties.equals(active);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null) return;
            if (unchanged) current.onFetchNoChange();
            else if (success) current.onFetchSuccess();
            else current.onFetchError(false);
        });
    }

    public void activateConfig() {
        if (fetched != null) active = fetched;
        FlurryConfigListener current = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != null) current.onActivateComplete(false);
        });
    }

    public String getString(String key, String defaultValue) {
        return active.getProperty(key, defaultValue);
    }
}
