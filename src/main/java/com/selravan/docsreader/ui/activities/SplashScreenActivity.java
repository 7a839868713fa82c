/*
 * First screen of the app: it refreshes the paid-user flag, obtains storage permission, and then
 * starts a local document scan and a splash ad load at the same time. Four flags record whether
 * each task succeeded or failed, and startApp checks them after every callback. MainActivity opens
 * once both tasks have reported, and isStart makes sure that happens once. If permission is
 * refused, the screen closes; if it is refused permanently, the app settings page opens and
 * permission is checked again on return.
 */
package com.selravan.docsreader.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selravan.docsreader.R;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.FullAdsListener;
import com.selravan.docsreader.ui.ads.log.LogUtils;
import com.selravan.docsreader.utils.FileUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Set only when the scan completes, and static so other classes can read it.
     */
    public static boolean isLoaded = false;
    /**
     * Request code that identifies the return from the system settings screen in onActivityResult.
     */
    public static final int CODE_SETTING_PERMISSION = 22;

    private TextView tv_app;
    private File dir;
    private KProgressHUD kProgressHUD;
    /**
     * Holds the scan subscription so onDestroy can stop it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private int REQUESTCODE = 123;
    private String TAG = "SplashScreenActivity";
    /**
     * Becomes true once MainActivity has been launched, so later callbacks cannot launch it again.
     */
    private boolean isStart = false;

    /**
     * One success flag and one failure flag per task; startApp needs one flag from each pair.
     */
    private boolean isLoadedFile = false;
    private boolean isErrorFile = false;
    private boolean isLoadedAds = false;
    private boolean isErrorAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment check runs before any layout or permission work.
        check();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        tv_app = findViewById(R.id.tv_app);
        dir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        initPermission();
    }

    private void check() {
        // Times are in milliseconds and subTime is in seconds, going by the /1000: with firstTime
        // 0, a current time of 90000 ms and subTime 60, 90 > 60, so the subscription lapses and
        // the pack is reset to 0. A subTime of 0 or less leaves the flag untouched.
        long curTime = Calendar.getInstance().getTime().getTime();
        long firstTime = DataShare.getInstance(this).getTimeFirst();
        long subTime = DataShare.getInstance(this).getPack();

        if (subTime > 0) {
            if ((curTime - firstTime) / 1000 > subTime) {
                DataShare.getInstance(this).setUserPayment(false);
                DataShare.getInstance(this).setPack(0);
            } else {
                DataShare.getInstance(this).setUserPayment(true);
            }
        }
    }

    private void initPermission() {
        // Only read permission decides whether the scan can start at once; the request asks for
        // both read and write. Before Android M, runtime requests do not exist, so the scan starts
        // directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getDocFiles();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
            } else {
                getDocFiles();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.e(TAG, "onCreate: Permission");

        if (requestCode == REQUESTCODE) {

            int neverPermission = 0;
            int grantedPermission = 0;
            for (int i = 0; i < permissions.length; i++) {
                // A permission that still shows a rationale counts as neither granted nor
                // never-ask. For example, read granted and write showing a rationale gives granted
                // 1 of 2 and never 0, which ends in finish().
                boolean requestNeverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (requestNeverAsk) {
                    continue;
                }
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grantedPermission++;
                } else {
                    // no rationale to show and still not granted: denied with "never ask again"
                    neverPermission++;
                }
            }
            if (neverPermission == 0) {
                if (grantedPermission == permissions.length) {
                    Log.e(TAG, "xin quyền: ");
                    // xin quyen
                    getDocFiles();

                } else {
                    // xin quyen ma khong dc -> kick app (very strict)
                    Log.e(TAG, "không xin quyền: ");
                    finish();
                }
            } else {
                Log.e(TAG, "never_again: ");
                // Opens this app's details page in system settings; the user's return is handled
                // in onActivityResult under CODE_SETTING_PERMISSION.
                Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.getPackageName(), null));
                startActivityForResult(intentSetting, CODE_SETTING_PERMISSION);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return, only read permission is checked again, and any other request code is ignored.
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (requestCode == CODE_SETTING_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // kick
                finish();
            } else {
                // do something when user grant permission in setting
                getDocFiles();
            }
        }
    }


    private void getDocFiles() {
        // A delivered list marks the scan as loaded and a failure marks it as failed; either one
        // lets startApp proceed once the ad has also reported.
        FileUtil.getLocalDocFiles(dir, this).subscribe(new Observer<ArrayList<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(ArrayList<File> files) {
                isLoadedFile = true;

                startApp();
            }

            @Override
            public void onError(Throwable e) {
                isErrorFile = true;
                startApp();
            }

            @Override
            public void onComplete() {
                isLoaded = true;
            }
        });
        // The ad counts as finished only on onDismiss or onError; onLoaded and onDisplay do not
        // move the splash forward, so a shown ad has to be closed first.
        AdsManager.getInstance().loadMediationSplash(this, "YOUR_SPLASH_AD_UNIT_ID", new FullAdsListener() {
            @Override
            public void onLoaded(String idAds) {

            }

            @Override
            public void onError(String idAds, String mess) {
                isErrorAds = true;
                startApp();
            }

            @Override
            public void onDisplay(String idAds) {

            }

            @Override
            public void onDismiss(String idAds) {
                isLoadedAds = true;
                startApp();
            }
        });
    }

    private void startApp() {
        LogUtils.log("open app :" + isLoadedFile + "__" + isLoadedAds + "__" + isErrorFile + "__" + isErrorAds);
        // Callbacks that arrive after launch return here, so MainActivity is never started twice.
        if (isStart) return;
        // These four pairings amount to (file loaded or failed) and (ad dismissed or failed); for
        // example, a scan error combined with a dismissed ad still opens the app.
        if ((isLoadedFile && isLoadedAds) || (isLoadedFile && isErrorAds) || (isErrorFile && isLoadedAds) || (isErrorFile && isErrorAds)) {
            isStart = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad manager is told about pause and resume so that it follows the activity lifecycle.
        AdsManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still running when the screen goes reports to it no more.
        mDisposables.clear();
    }
}
