/*
 * Prints the simple class name of the screen the splash moved to, framed by ==, then that screen's
 * visible texts in view-tree order. Files are staged before the splash is built, the permission
 * answer goes in before the looper is pumped, and the next screen is built from the very intent
 * the splash started.
 */
package com.selravan.docsreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravan.docsreader.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start in its host, run by the README's start command (not part of the test run).
 * It puts the documents of -Ddocs (default: a sample of each kind) in the emulated external
 * storage, launches the launcher activity, grants storage at its prompt, runs the main looper
 * until the next screen shows, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        String docs = System.getProperty("docs");
        // With no docs directory, samples go into Documents. Otherwise only the regular files at
        // the top of that directory are copied to the storage root; none are copied if it cannot
        // be listed, and a name already in storage makes Files.copy throw.
        if (docs == null || docs.isEmpty()) {
            SampleDocs.oneOfEach(new File(storage, "Documents"));
        } else {
            File[] files = new File(docs).listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (file.isFile()) Files.copy(file.toPath(), new File(storage, file.getName()).toPath());
            }
        }

        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // No request means the splash asked for nothing. Otherwise the grant is recorded first, so
        // permission checks made inside the callback see it, and then every code is reported as
        // granted.
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }

        Intent next = null;
        // Each pass runs the tasks pending on the main looper and checks for a started activity,
        // sleeping 20 ms between passes so background work can move. The 20 s limit allows at most
        // about 1000 passes.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadow.getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        if (next == null) throw new AssertionError("the splash screen never opened the next screen");
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the tasks posted during setup, so the printed texts include their effect.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        List<String> lines = new ArrayList<>();
        print(main.getWindow().getDecorView(), lines);
        lines.forEach(System.out::println);
    }

    /** A row of texts shows on one line; every other text on its own. */
    private static void print(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<String> row = new ArrayList<>();
            // An empty group counts as not all text and has nothing to recurse into. Buttons and
            // edit fields count as texts because they extend TextView. A group holding only "PDF"
            // and "2" prints "PDF  2", while a group that also holds an image prints each text on
            // its own line.
            boolean allText = group.getChildCount() > 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) row.add(((TextView) group.getChildAt(i)).getText().toString());
                else allText = false;
            }
            if (allText) {
                lines.add(String.join("  ", row));
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), lines);
        }
    }
}
