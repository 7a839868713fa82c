/*
 * Checks start-up with and without storage access. When access is granted up front, the splash
 * must hand over to the main screen, whose counters follow the files written beforehand. When
 * access is refused for good, the splash must send the user to the app's settings page and close
 * once they return still refusing.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

public class StartTest extends AppTestCase {

    @Test
    public void startReachesTheMainScreenWithTheScannedCounts() throws Exception {
        SampleDocs.oneOfEach(new File(storage, "Documents"));
        // A second PDF elsewhere in storage makes the PDF count 2 while every other kind stays at
        // 1, as the expected texts below list.
        SampleDocs.pdf(new File(storage, "Download"), "manual.pdf", 2);
        // The grant is given before the splash is built, so the splash has no prompt to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = waitForStart(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SplashScreenActivity.isLoaded);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(main, MainActivity.activity);
        int[] entries = {R.id.tv_count_pdf, R.id.tv_count_word, R.id.tv_count_excel, R.id.tv_count_ppt, R.id.tv_count_text,
                R.id.tv_count_recent, R.id.tv_count_coin};
        String[] shown = {"2", "1", "1", "1", "1", "0", "800"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(shown[i], ((TextView) main.findViewById(entries[i])).getText().toString());
        }
    }

    @Test
    public void storageRefusedForGoodSendsToSettingsAndClosesWhenStillRefused() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(splash.isFinishing());

        // No permission was ever granted in this test, so coming back from settings finds it still
        // refused.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }
}
