/*
 * Displays one office document by passing its path to an IOffice instance, which opens and lays
 * out the file and reports back through overridden callbacks. init() reads the path from the
 * launching bundle. initView() then tints the bars by file type, builds the IOffice, picks
 * vertical or horizontal paging from preferences and opens the file. The callbacks copy the page
 * count and current page into the text views and indicators, attach the rendered view on open, and
 * reveal a native ad overlay at most once per instance. A popup offers sharing and a
 * page-direction switch that restarts the activity.
 */
package com.selravan.docsreader.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.selravan.docsreader.R;
import com.selravan.docsreader.base.BaseActivity;
import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.ui.ads.AdsTools;
import com.selravan.docsreader.utils.PreferencesUtil;
import com.selravan.docsreader.utils.StorageUtil;
import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.wxiwei.office.IOffice;

import java.io.File;

public class FileViewActivity extends BaseActivity {

    private ImageButton imgClose, imgMore, btnBack;
    private AnyViewIndicator viewIndicatorVertical, viewIndicatorHorizontal;
    private LinearLayout lnlPage, lnl_count_page;
    /**
     * Last page index reported through isChangePage; it stays 0 until a page change is reported.
     */
    private int currentPage = 0;
    private TextView tvTitle, tvCurrentPage, tvTotalPage;
    private String filepath;
    private IOffice iOffice;
    private String TAG = FileViewActivity.class.getSimpleName();
    private PreferencesUtil preferencesUtil = new PreferencesUtil();
    private File mFile;
    private RelativeLayout rllAdsNative, rllNative, rllbanner, rllBar, rllBar2;
    RelativeLayout rllTutorial;
    ImageView imgSwipToLeft;
    Button btnOk;
    /**
     * Set by the hierarchy listener in createNativeAdmob when an ad view arrives; the ad overlay
     * is never revealed before that.
     */
    private boolean isNativeAdsLoaded = false;
    /**
     * Keeps the ad overlay from being revealed more than once per activity instance, even after
     * the user has closed it.
     */
    private boolean isShowAds = false;
    /**
     * Read from preferences in initView; true selects horizontal paging and the horizontal
     * indicator.
     */
    private boolean isHorizontal = false;
    private boolean isFromHandle = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_view;
    }

    @Override
    protected void initView() {
        super.initView();
        rllbanner = findViewById(R.id.rll_banner);
        rllBar = findViewById(R.id.rl_bar);
        rllBar2 = findViewById(R.id.rl_bar2);
        imgSwipToLeft = findViewById(R.id.img_swip_to_left);
        btnOk = findViewById(R.id.btn_ok);
        rllTutorial = findViewById(R.id.rll_tutorial);
        lnl_count_page = findViewById(R.id.lnl_count_page);
        // Names ending in doc or docx get the mainBtnPress colour on both bars, the page badge and
        // the status bar. Every other file, such as a .pdf or .pptx, gets the orange set. This
        // test reads filepath, so init() must already have set it.
        if (filepath.endsWith("doc") || filepath.endsWith("docx")) {
            rllBar.setBackgroundColor(getResources().getColor(R.color.mainBtnPress));
            rllBar2.setBackgroundColor(getResources().getColor(R.color.mainBtnPress));
            lnl_count_page.setBackground(getResources().getDrawable(R.drawable.bg_round_word));
            updateStatusBarColor(getResources().getColor(R.color.mainBtnPress));
        } else {
            lnl_count_page.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));
            rllBar.setBackgroundColor(getResources().getColor(R.color.color_orange_dark));
            rllBar2.setBackgroundColor(getResources().getColor(R.color.color_orange_dark));
            updateStatusBarColor(getResources().getColor(R.color.color_orange_dark));
        }
        viewIndicatorVertical = findViewById(R.id.indicator_vertical);
        viewIndicatorHorizontal = findViewById(R.id.indicator_horizontal);
        imgClose = findViewById(R.id.img_close_ads);
        imgMore = findViewById(R.id.img_more);
        lnlPage = findViewById(R.id.lnl_count_page);
        tvCurrentPage = findViewById(R.id.tv_curent);
        tvTotalPage = findViewById(R.id.tv_count);
        btnBack = findViewById(R.id.btn_back);
        rllAdsNative = findViewById(R.id.rll_ads_native_root);
        // Consume clicks so they don't reach the document beneath the ad overlay
        rllAdsNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rllNative = findViewById(R.id.rll_native_fb);
        // Loading starts now, so the ad may be ready by the time the reader reaches the page that
        // reveals the overlay.
        createNativeAdmob(this, rllNative);
        tvTitle = findViewById(R.id.tv_title);
        final RelativeLayout linearLayout = findViewById(R.id.outlayout);
        // isFile() is false for a missing file or a directory, which leaves the title as the
        // layout defines it.
        if (mFile != null && mFile.isFile()) {
            tvTitle.setText(mFile.getName());
        }
        // Pressing OK stores the showcase flag, so openFileFinish does not show the tutorial again
        // on later opens.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSwipToLeft.clearAnimation();
                rllTutorial.setVisibility(View.GONE);
                preferencesUtil.setShowCase(FileViewActivity.this);
            }
        });
        // The overridden callbacks copy paging state into this activity's views. completeLayout
        // and isChangePage still call their super methods after posting that UI work.
        iOffice = new IOffice() {

            @Override
            public Activity getActivity() {
                return FileViewActivity.this;
            }

            @Override
            public String getAppName() {
                return FileViewActivity.this.getResources().getString(R.string.file_view);
            }

            @Override
            public File getTemporaryDirectory() {
                // getExternalFilesDir returns null when shared storage is unavailable; the
                // internal files directory is the fallback.
                File file = FileViewActivity.this.getExternalFilesDir(null);
                if (file != null) {
                    return file;
                }
                return FileViewActivity.this.getFilesDir();
            }

            @Override
            public void completeLayout() {
                // The view updates are posted with runOnUiThread because the callback may arrive
                // off the main thread. Both indicators restart at position 0 for the newly
                // laid-out document.
                FileViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        tvCurrentPage.setText("" + getControl().getCurrentViewIndex());
                        tvTotalPage.setText("" + getView().getPageCount());
                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        viewIndicatorVertical.setCurrentPosition(0);
                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(0);
                    }
                });
                super.completeLayout();
            }

            @Override
            public boolean isChangePage() {
                FileViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        // The indicators get getCurrentViewIndex() minus one, because their first
                        // position is 0 as set in completeLayout, while the text view shows the
                        // raw index. For example, index 3 highlights indicator position 2 and
                        // shows 3.
                        viewIndicatorVertical.setCurrentPosition(getControl().getCurrentViewIndex() - 1);
                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(getControl().getCurrentViewIndex() - 1);
                        tvTotalPage.setText("" + getView().getPageCount());
                        tvCurrentPage.setText("" + getControl().getCurrentViewIndex());

                        currentPage = getControl().getCurrentViewIndex();

                        // Short documents reveal the ad on their last page and longer ones on page
                        // 3. With 2 pages, reaching index 2 reveals it; with 1 page, index 1 does;
                        // with 10 pages only index 3 does, and later pages do not. In every case
                        // the ad must have loaded and must not have been shown yet.
                        if (getView().getPageCount() <= 2) {
                            if (getControl().getCurrentViewIndex() == getView().getPageCount()) {
                                if (isNativeAdsLoaded && !isShowAds) {
                                    isShowAds = true;
                                    rllAdsNative.setVisibility(View.VISIBLE);
                                    rllAdsNative.startAnimation(AnimationUtils.loadAnimation(FileViewActivity.this, R.anim.anim_from_bottom));
                                }
                            }
                        } else {
                            if (getControl().getCurrentViewIndex() == 3) {
                                if (isNativeAdsLoaded && !isShowAds) {
                                    isShowAds = true;
                                    rllAdsNative.setVisibility(View.VISIBLE);
                                    rllAdsNative.startAnimation(AnimationUtils.loadAnimation(FileViewActivity.this, R.anim.anim_from_bottom));
                                }
                            }
                        }
                    }
                });
                return super.isChangePage();
            }

            @Override
            public void openFileFinish() {
                // The rendered document view is reset to zoom 1.0 and centred in outlayout at its
                // natural size.
                RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);
                getView().setZoom(1.0f, false);
                linearLayout.addView(getView(), lParam);
                StorageUtil storageUtil = new StorageUtil(FileViewActivity.this);
                // Adds the file to the recent list each time it finishes opening here.
                storageUtil.addRecent(FileViewActivity.this, mFile);
                FileViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        viewIndicatorVertical.setCurrentPosition(0);
                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(0);
                        tvTotalPage.setText("" + getView().getPageCount());
                        tvCurrentPage.setText("" + getControl().getCurrentViewIndex());
                        // MainActivity.activity is a static reference; the null check skips the
                        // refresh when it is not set.
                        if (MainActivity.activity != null) {
                            MainActivity.activity.UpdateLastOpen();
                        }
                    }
                });
                // The swipe tutorial keeps appearing until the user has pressed OK once.
                if (!preferencesUtil.isShowCase(FileViewActivity.this)) {
                    rllTutorial.setVisibility(View.VISIBLE);
                    imgSwipToLeft.setAnimation(AnimationUtils.loadAnimation(FileViewActivity.this, R.anim.swip_to_left));
                }
            }
        };

        // setaByte runs before openFile so the page direction is fixed when the file opens.
        // Vertical paging uses 1 with the vertical indicator, and horizontal paging uses 0 with
        // the horizontal one.
        isHorizontal = PreferencesUtil.isHorizontal(this);
        if (!isHorizontal) {
            iOffice.setaByte((byte) 1);
            viewIndicatorHorizontal.setVisibility(View.GONE);
            viewIndicatorVertical.setVisibility(View.VISIBLE);
        } else {
            iOffice.setaByte((byte) 0);
            viewIndicatorHorizontal.setVisibility(View.VISIBLE);
            viewIndicatorVertical.setVisibility(View.GONE);
        }
        iOffice.openFile(filepath);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a visible ad overlay is closed first instead of
                // leaving the screen.
                onBackPressed();
                overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the overlay leaves isShowAds set, so the overlay stays hidden for the
                // rest of this instance.
                rllAdsNative.setVisibility(View.GONE);
            }
        });
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup with share and page-direction options is inflated on every press of
                // the more button.
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_window_file_view, null);
                LinearLayout lnlShare = popupView.findViewById(R.id.lnl_share);
                LinearLayout lnlVertical = popupView.findViewById(R.id.lnl_vertival);
                LinearLayout lnlHorizontal = popupView.findViewById(R.id.lnl_horizontal);

                lnlShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("file/*");
                            File mediaFile = new File(filepath);
                            Uri uri = null;
                            // From API 23 the file is exposed through a FileProvider content URI,
                            // and older versions pass a plain file URI. getUriForFile throws
                            // IllegalArgumentException for a file outside the provider's
                            // configured paths, and the catch turns that into a toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                uri = FileProvider.getUriForFile(FileViewActivity.this, "com.synedor.document.officereader.provider", mediaFile);
                            } else {
                                uri = Uri.fromFile(mediaFile);
                            }
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(share, "Share Document!"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(FileViewActivity.this, "Can't share this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                lnlVertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is saved first, then recreate() rebuilds the activity so that
                        // initView reads it and reopens the file in the new direction.
                        PreferencesUtil.setIsHorizontal(FileViewActivity.this, false);
                        recreate();
                    }
                });

                lnlHorizontal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferencesUtil.setIsHorizontal(FileViewActivity.this, true);
                        recreate();
                    }
                });

                // Passing true makes the popup focusable, so it receives key events such as back
                // while it is shown.
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 0);

                // Any touch that reaches the popup's root view dismisses the popup and is
                // consumed.
                popupView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        popupWindow.dismiss();
                        return true;
                    }
                });
            }
        });
    }

    /**
     * setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Neither
     * exists before API 21, so the method does nothing on those versions.
     */
    public void updateStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }


    @Override
    protected void init() {
        super.init();
        // The extras arrive under Constants.BUNDLE, which is how HandleFileActivity sends them. An
        // absent key leaves filepath or isFromHandle at its current value.
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE);
        if (bundle != null) {
            if (bundle.containsKey(Constants.FILE_PATH)) {
                filepath = bundle.getString(Constants.FILE_PATH);
            }
            if (bundle.containsKey(Constants.ISFROM_HANDLE)) {
                isFromHandle = bundle.getBoolean(Constants.ISFROM_HANDLE);
            }
        }
        // mFile is built here so that initView can use it for the title and openFileFinish can use
        // it for the recent list.
        mFile = new File(filepath);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible ad overlay; only the next press leaves, using the slide-down
        // exit animation.
        if (rllAdsNative.getVisibility() == View.VISIBLE) {
            rllAdsNative.setVisibility(View.GONE);
        } else {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            super.onBackPressed();
        }
    }

    /**
     * Loads a native ad into adContainer through the app's native mediation. The networks attach
     * an empty frame per request and inflate the ad into it only once it has loaded, so the ad
     * counts as loaded when such a frame gets its first child.
     */
    private void createNativeAdmob(final AppCompatActivity activity, ViewGroup adContainer) {
        // The listener is installed before showNativeView runs, so frames added during that call
        // are seen. A child that is not a ViewGroup is ignored.
        adContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ViewGroup) {
                    ((ViewGroup) child).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View frame, View adView) {
                            // The flag is never reset, so once any frame gets a child the ad
                            // counts as loaded for the rest of this instance.
                            isNativeAdsLoaded = true;
                        }

                        @Override
                        public void onChildViewRemoved(View frame, View adView) {
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        AdsTools.showNativeView(activity, adContainer);
    }
}
