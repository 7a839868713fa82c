package com.selravan.docsreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

/**
 * The recently opened files, newest first, kept as a JSON array of paths in SharedPreferences.
 */
public class StorageUtil {
    private static final String PREFS_NAME = "recent_files";
    private static final String KEY_RECENT = "recent";
    private final Context context;

    public StorageUtil(Context context) {
        this.context = context;
    }

    /**
     * Puts the file first; a file already in the list moves to the front instead of repeating.
     */
    public void addRecent(Context context, File file) {
        ArrayList<String> paths = readPaths(context);
        paths.remove(file.getAbsolutePath());
        paths.add(0, file.getAbsolutePath());
        prefs(context).edit().putString(KEY_RECENT, new JSONArray(paths).toString()).apply();
    }

    /**
     * The recent files, newest first, leaving out those that no longer exist.
     */
    public ArrayList<File> getRecent(Context context) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : readPaths(context)) {
            File file = new File(path);
            if (file.exists()) {
                files.add(file);
            }
        }
        return files;
    }

    private ArrayList<String> readPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY_RECENT, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paths;
    }

    private SharedPreferences prefs(Context context) {
        return (context != null ? context : this.context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
