package com.selravan.docsreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.flurry.android.FlurryConfig;
import com.ironsource.mediationsdk.IronSource;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.SplashScreenActivity;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.AdsTools;
import com.selravan.docsreader.ui.ads.FlurryInit;
import com.selravan.docsreader.utils.FileUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Robolectric keeps the app's static state from test to test; each test starts from a fresh
 * process state here, with the emulated external storage as the documents' place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected File storage;

    @Before
    public void freshProcess() throws Exception {
        Class<?>[] stateful = {AdsManager.class, DataShare.class, AdsTools.class, FlurryInit.class, MainActivity.class,
                SplashScreenActivity.class, FileUtil.class, FlurryConfig.class, IronSource.class,
                // its roots, cached per authority, hold the storage folder of the test that first asked
                FileProvider.class};
        for (Class<?> type : stateful) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // DataShare.prefsName is a constant in all but its modifiers
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getName().equals("prefsName")) continue;
                field.setAccessible(true);
                Class<?> kind = field.getType();
                field.set(null, kind == ArrayList.class ? new ArrayList<>() : kind == HashMap.class ? new HashMap<>() : kind == boolean.class ? false
                        : kind == int.class ? 0 : kind == String.class ? "" : null);
            }
        }
        System.clearProperty(FlurryConfig.CONFIG_FILE_PROPERTY);
        storage = Environment.getExternalStorageDirectory();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for work posted with a delay. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for work that comes from other threads. The
     * wait is counted in real sleeps: Robolectric's clock stands still while the looper is idle.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        idle();
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !holds; i++) {
            Thread.sleep(10);
            idle();
            holds = condition.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, holds);
    }

    /** Scans the emulated storage as the start does, filling FileUtil's lists. */
    protected void scanStorage() throws InterruptedException {
        boolean[] done = {false};
        FileUtil.getLocalDocFiles(storage, RuntimeEnvironment.getApplication()).subscribe(files -> done[0] = true);
        waitFor("the scan", () -> done[0]);
    }

    /** Lays the list out on a phone-sized screen and gives the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("an activity start from " + activity, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
