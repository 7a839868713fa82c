/*
 * Runs the home screen. onCreate wires each entry row to onClick, fills the per-kind counts from
 * FileUtil's lists, shows recents in a two-column grid and preloads a rewarded video. A category
 * tap swaps a fragment into the container on the back stack. A file tap picks a viewer by file
 * extension and records the file in recents, except when it goes to the generic viewer. The static
 * activity field lets other screens call UpdateLastOpen while this screen lives. Back pops
 * fragments first, then shows a one-time rating dialog before leaving.
 */
package com.selravan.docsreader.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.adapters.AdapterFileListLastOpen;
import com.selravan.docsreader.adapters.RecyclerViewItemDecorator;
import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.fragment.FragmentDocX;
import com.selravan.docsreader.fragment.FragmentExcel;
import com.selravan.docsreader.fragment.FragmentPdf;
import com.selravan.docsreader.fragment.FragmentPpt;
import com.selravan.docsreader.fragment.FragmentRecent;
import com.selravan.docsreader.fragment.FragmentText;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.ui.ads.DialogRewardAds;
import com.selravan.docsreader.ui.ads.AdsManager;
import com.selravan.docsreader.ui.ads.RewardListener;
import com.selravan.docsreader.ui.ads.RewardAds;
import com.selravan.docsreader.ui.widget.PopupFileDetail;
import com.selravan.docsreader.ui.widget.RateStarDialog;
import com.selravan.docsreader.utils.FileUtil;
import com.selravan.docsreader.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: one entry per document kind with its file count, search, about, the coin shop and
 * the last opened files. A category opens its fragment over the screen; back closes it.
 */
public class MainActivity extends AppCompatActivity implements IOnItemClickListener, View.OnClickListener {
    /**
     * The living main screen, for screens that refresh its last-opened list; null otherwise.
     */
    public static MainActivity activity;
    /**
     * True once a rewarded video has loaded, so the coin shop can offer it.
     */
    public static boolean isVideoAds = false;

    private RecyclerView rcvLastOpen;
    private TextView tvCoin;
    /**
     * Starts false for each new instance, so a recreated activity asks for a rating again on its
     * first back at the main screen.
     */
    private boolean isRateShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set on every onCreate, so a newly created instance, including one recreated after a
        // configuration change, replaces the previous reference.
        activity = this;
        // Each of these ids must exist in activity_main, or findViewById returns null and
        // setOnClickListener throws. All of them route to onClick, which dispatches by id.
        int[] entries = {R.id.lnl_pdf, R.id.lnl_word, R.id.lnl_excel, R.id.lnl_ppt, R.id.lnl_text,
                R.id.lnl_recent, R.id.lnl_search, R.id.lnl_about, R.id.lnl_coin};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.tv_count_pdf)).setText(String.valueOf(FileUtil.mPdfFiles.size()));
        ((TextView) findViewById(R.id.tv_count_word)).setText(String.valueOf(FileUtil.mWordFiles.size()));
        ((TextView) findViewById(R.id.tv_count_excel)).setText(String.valueOf(FileUtil.mExcelFiles.size()));
        ((TextView) findViewById(R.id.tv_count_ppt)).setText(String.valueOf(FileUtil.mPowerPointFiles.size()));
        ((TextView) findViewById(R.id.tv_count_text)).setText(String.valueOf(FileUtil.mDocumentFile.size()));
        // Only this coin count is rewritten later, in onResume. The five file counts above are set
        // once here from FileUtil's lists.
        tvCoin = findViewById(R.id.tv_count_coin);
        rcvLastOpen = findViewById(R.id.rcv_last_open);
        // The layout manager and decoration are set once here. UpdateLastOpen later swaps only the
        // adapter, so repeated refreshes do not stack decorations.
        rcvLastOpen.setLayoutManager(new GridLayoutManager(this, 2));
        rcvLastOpen.addItemDecoration(new RecyclerViewItemDecorator(16));
        // Must run after rcvLastOpen is assigned, because UpdateLastOpen sets its adapter.
        UpdateLastOpen();
        // Only loaded() has an effect. It sets the static isVideoAds, which this class never
        // resets, even after this activity is gone.
        RewardAds.loadRewardedAds(this, new RewardListener() {
            @Override
            public void open() {
            }

            @Override
            public void close() {
            }

            @Override
            public void loaded() {
                isVideoAds = true;
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Rebuilds the last-opened list from the stored recents.
     */
    public void UpdateLastOpen() {
        // Reads the stored recents fresh on each call, so the count label and the grid include any
        // addRecent made since, such as in OnItemClick.
        ArrayList<File> recent = new StorageUtil(this).getRecent(this);
        ((TextView) findViewById(R.id.tv_count_recent)).setText(String.valueOf(recent.size()));
        // Replaces the whole adapter on every refresh rather than updating the old one's data.
        rcvLastOpen.setAdapter(new AdapterFileListLastOpen(recent, R.drawable.file_folder, this, "", this));
    }

    public void updateStatusBarColor(int color) {
        // setStatusBarColor exists only from API 21, so on older devices this does nothing. The
        // flag is needed for the window to draw the status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        // An id that matches none of the branches below is ignored.
        int id = view.getId();
        if (id == R.id.lnl_pdf) {
            openFragment(new FragmentPdf());
        } else if (id == R.id.lnl_word) {
            openFragment(new FragmentDocX());
        } else if (id == R.id.lnl_excel) {
            openFragment(new FragmentExcel());
        } else if (id == R.id.lnl_ppt) {
            openFragment(new FragmentPpt());
        } else if (id == R.id.lnl_text) {
            openFragment(new FragmentText());
        } else if (id == R.id.lnl_recent) {
            openFragment(new FragmentRecent());
        } else if (id == R.id.lnl_search) {
            // Search and about open full activities rather than fragments, so back from them
            // returns here without touching the fragment back stack.
            startActivity(new Intent(this, SearchFileActivity.class));
        } else if (id == R.id.lnl_about) {
            startActivity(new Intent(this, IntroActivity.class));
        } else if (id == R.id.lnl_coin) {
            // tvCoin is rewritten only in onResume, so coins earned through this dialog appear
            // once this activity resumes again.
            new DialogRewardAds(this).show();
        }
    }

    /**
     * replace drops any category fragment already in fl_container. Each call pushes one back-stack
     * entry, which onBackPressed pops before any rating prompt.
     */
    private void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the file the way the search screen does: PDFs and spreadsheets in their viewers,
     * anything else in the document viewer.
     */
    @Override
    public void OnItemClick(View view, List<File> files, int position) {
        // Folders and missing paths are ignored, since isFile is false for them.
        File file = files.get(position);
        if (!file.isFile()) {
            return;
        }
        // The suffix match is case-sensitive, so "report.PDF" falls to the generic viewer branch
        // and is not added to recents.
        if (file.getName().endsWith(".pdf")) {
            new StorageUtil(this).addRecent(this, file);
            Intent intent = new Intent(this, PDFViewActivity.class);
            // PDFViewActivity reads the path from this data Uri in its init and turns it into the
            // Bundle form itself.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.fromFile(file));
            startActivity(intent);
        } else if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
            new StorageUtil(this).addRecent(this, file);
            ExcelViewActivity.start(this, file.getAbsolutePath());
        } else {
            // Every other file goes to the generic viewer in the Bundle form that Constants
            // describes, and this branch does not call addRecent.
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FILE_PATH, file.getAbsolutePath());
            startActivity(new Intent(this, FileViewActivity.class).putExtra(Constants.BUNDLE, bundle));
        }
        // Applies to whichever activity was started above: slide_up for the incoming screen and no
        // animation for this one.
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void OnIconClick(View view, List<File> files, int position) {
        // Shows the detail popup centred in the window. The tapped view only supplies the window
        // to attach to.
        PopupFileDetail.initLoadDialog(this, files.get(position)).showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Closes an open category first. On the main screen the first back asks for a rating and the
     * next one leaves.
     */
    @Override
    public void onBackPressed() {
        // With a category open, super pops it. Once the rating dialog has been shown, super leaves
        // the activity. Example: on the main screen the first back shows the dialog and the second
        // back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || isRateShown) {
            super.onBackPressed();
        } else {
            // Set before the dialog is shown, so the next back leaves even if the dialog is
            // dismissed without a rating.
            isRateShown = true;
            RateStarDialog.showDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the shared show-ads flag back on after onPause cleared it, so ads that load while
        // this screen is in front may show.
        AdsManager.onResume(this);
        // Refreshed on every resume, so coins earned on another screen appear on return.
        tvCoin.setText(String.valueOf(DataShare.getInstance(this).getCoin()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared show-ads flag, so an ad that finishes loading while this screen is
        // hidden is not shown over another screen.
        AdsManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
