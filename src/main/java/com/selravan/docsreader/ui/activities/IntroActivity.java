/*
 * Shows an about screen whose rows open the store page for rating, an email draft to support, or a
 * share sheet with the app's store link; the back image closes it.
 */
package com.selravan.docsreader.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selravan.docsreader.R;

public class IntroActivity extends AppCompatActivity {
    private RelativeLayout rllContact, rllShareApp, rllRateApp;
    private static final String MAIL_TO = "support@mail.example";
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initView();
    }

    private void initView() {
        imgBack = findViewById(R.id.img_back);
        rllContact = findViewById(R.id.rl_contact);
        rllShareApp = findViewById(R.id.rl_share_main_activity);
        rllRateApp = findViewById(R.id.rl_rate_app_main_activity);

        imgBack.setOnClickListener(v -> finish());
        rllRateApp.setOnClickListener(v -> {
            final String appPackageName = getPackageName();
            try {
                // The market scheme opens the store app. If no app handles it, the
                // ActivityNotFoundException leads to the same page on the web.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        rllContact.setOnClickListener(v -> {
            try {
                // subject holds the version name, not the email subject, which is the app name. It
                // stays empty if the package lookup fails.
                String subject = "";
                Uri uri = Uri.parse("mailto:" + MAIL_TO);
                // ACTION_SENDTO with a mailto URI targets only mail apps. A failure to start one
                // is ignored without feedback.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    subject = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtra(Intent.EXTRA_TEXT, "\n\nApp Version: " + subject + " : \n\n");
                startActivity(intent);
            } catch (Exception ignored) {
            }
        });
        rllShareApp.setOnClickListener(v -> {
            try {
                // Plain text with a store link built from the package name is sent through a
                // chooser, and any error is ignored.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "\nThis is an pretty cool Docs Reader App \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                startActivity(Intent.createChooser(sharingIntent, "Via"));
            } catch (Exception ignored) {
            }
        });
    }

}
