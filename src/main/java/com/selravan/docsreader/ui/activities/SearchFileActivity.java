/*
 * Lets the user find documents either by typing a name, which starts a search rooted at the
 * external storage directory, or by tapping one of four category rows that show file lists held in
 * static fields of FileUtil. Any result list hides the default category panel and shows the
 * RecyclerView in its place, and the close button or Back restores the panel. Tapping a result
 * stores it in mFile and routes it by extension: PDFs open in PDFViewActivity through a file URI,
 * .xls/.xlsx files open in ExcelViewActivity, and everything else opens in FileViewActivity. PDF
 * and Excel files are also added to the recent list. A loading popup is shown before the search
 * call and dismissed when the search emits or fails.
 */
package com.selravan.docsreader.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.adapters.RecyclerViewAdapterFileList;
import com.selravan.docsreader.base.BaseActivity;
import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.ui.widget.DialogLoading;
import com.selravan.docsreader.utils.FileUtil;
import com.selravan.docsreader.utils.StorageUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchFileActivity extends BaseActivity implements View.OnClickListener {
    // View
    private ImageView ivSearchIcon, ivNoFile;
    private ImageButton ivSearchClose;
    private EditText etSearch;
    private FrameLayout flSearchDetail;
    private LinearLayout llSearchDoc, llSearchPdf, ll_default, llSearchPpt, llSearchExcel, llNoFile;
    /**
     * Holds the most recently created loading popup, so dismissDialog closes the one that
     * showDialog last opened.
     */
    private PopupWindow mLoading;

    private RecyclerViewAdapterFileList adapterFileList;
    private RecyclerView rvSearch;
    private IOnItemClickListener iOnItemClickListener;
    /**
     * The root folder every typed search starts from; it is set once in initView.
     */
    private File dir;
    private KProgressHUD kProgressHUD;
    /**
     * The file that was last tapped; the item listener writes it just before setItemFileClick
     * reads it.
     */
    private File mFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_file;
    }

    @Override
    protected void initView() {
        // The search covers the whole external storage root, not just the app's own folder.
        dir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setLabel("Please wait")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(false);
        ivSearchIcon = findViewById(R.id.iv_search_icon);
        ivSearchClose = findViewById(R.id.iv_search_close);
        etSearch = findViewById(R.id.et_search);
        flSearchDetail = findViewById(R.id.fl_search_detail);
        llSearchDoc = findViewById(R.id.ll_search_doc);
        llSearchPdf = findViewById(R.id.ll_search_pdf);
        ll_default = findViewById(R.id.ll_default);
        llSearchPpt = findViewById(R.id.ll_search_ppt);
        llSearchExcel = findViewById(R.id.ll_search_excel);
        rvSearch = findViewById(R.id.rv_search);
        llNoFile = findViewById(R.id.ll_no_file);
        ivNoFile = findViewById(R.id.iv_no_file);

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        llSearchDoc.setOnClickListener(this);
        llSearchPpt.setOnClickListener(this);
        llSearchPdf.setOnClickListener(this);
        ivSearchClose.setOnClickListener(this);
        llSearchExcel.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The close icon follows the trimmed text, so a query made only of spaces, such as
                // "   ", hides it just as empty text does.
                if ("".equals(etSearch.getText().toString().trim())) {
                    ivSearchClose.setVisibility(View.INVISIBLE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action or an Enter key event starts a search; returning false
                // for anything else leaves the default editor handling in place.
                if (actionId != EditorInfo.IME_ACTION_SEND
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // Only search once, when the key is released
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                FileUtil.closeKeyboard(SearchFileActivity.this);
                showDialog();
                // The trimmed query is passed, so leading and trailing spaces never reach
                // FileUtil.searchFile.
                FileUtil.searchFile(dir, etSearch.getText().toString().trim()).subscribe(new Observer<ArrayList<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(ArrayList<File> files) {
                        // Each emission builds a fresh adapter over the given list; dismissing
                        // after the first emission removes the popup, and later emissions only
                        // replace the list.
                        setAdapter(files);
                        Log.e("onNext: ", "" + files.size());
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the popup is closed, and whatever list or panel was
                        // visible stays as it was.
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The category rows show the lists already held in FileUtil's static fields and run no
        // scan, so their contents depend on whatever last filled those lists.
        switch (view.getId()) {
            case R.id.ll_search_pdf:
                setAdapter(FileUtil.mPdfFiles);
                break;
            case R.id.ll_search_excel:
                setAdapter(FileUtil.mExcelFiles);
                break;
            case R.id.ll_search_doc:
                setAdapter(FileUtil.mWordFiles);
                break;
            case R.id.ll_search_ppt:
                setAdapter(FileUtil.mPowerPointFiles);
                break;
            case R.id.iv_search_close:
                // Clearing the text also fires the TextWatcher, which hides the icon as well; the
                // explicit call keeps the result the same either way.
                etSearch.setText("");
                ivSearchClose.setVisibility(View.INVISIBLE);
                ll_default.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the result list for the default panel first; only a second Back with no list
        // showing finishes the screen.
        if (rvSearch.getVisibility() == View.VISIBLE) {
            rvSearch.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Swaps the default panel for the list and builds a new adapter each time, with a click
     * listener that resolves the tapped file from the list the adapter passes back.
     */
    private void setAdapter(ArrayList<File> files) {
        ll_default.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);

        adapterFileList = new RecyclerViewAdapterFileList(files, 1, this, "", new IOnItemClickListener() {
            @Override
            public void OnItemClick(View view, List<File> listFiles, int pos) {
                // mFile must be set before setItemFileClick runs, because that method reads only
                // this field.
                mFile = listFiles.get(pos);
                setItemFileClick();
            }

            @Override
            public void OnIconClick(View view, List<File> listFiles, int pos) {

            }
        });
        rvSearch.setAdapter(adapterFileList);
    }

    public void setItemFileClick() {
        // Directories and paths that no longer exist fail isFile, so tapping them does nothing.
        if (mFile.isFile()) {
            // The extension match is case-sensitive, so "Report.PDF" is not matched here and falls
            // to the FileViewActivity branch.
            if (mFile.getName().endsWith(".pdf")) {
                new StorageUtil(this).addRecent(this, mFile);
                startMuPDFActivityWithExampleFile(getFilePath(mFile.getAbsolutePath()));
            } else if (mFile.getName().endsWith(".xls") || mFile.getName().endsWith(".xlsx")) {
                new StorageUtil(this).addRecent(this, mFile);
                ExcelViewActivity.start(this, mFile.getAbsolutePath());
            } else {
                Intent intent = new Intent(this, FileViewActivity.class);
                Bundle bundle = new Bundle();
                // FileViewActivity receives the path inside a nested Bundle stored under
                // Constants.BUNDLE, not as a direct extra.
                bundle.putString(Constants.FILE_PATH, mFile.getAbsolutePath());
                intent.putExtra(Constants.BUNDLE, bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        }
    }

    /**
     * Turns the path into an absolute one, resolving a relative path against the current
     * directory; a path that is already absolute, such as "/storage/a.pdf", comes back unchanged.
     */
    private String getFilePath(String filePath) {
        File file = new File(filePath);
        return file.getAbsolutePath();
    }

    public void startMuPDFActivityWithExampleFile(String filepath) {
        // This call runs before the file check, so it happens even when the toast branch then
        // returns without opening anything.
        if (MainActivity.activity != null)
            MainActivity.activity.UpdateLastOpen();

        File file = new File(filepath);
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(this, PDFViewActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }


    private void showDialog() {
        try {
            // A new popup is created on every search, and any exception is only logged so the
            // search still runs without a visible loader.
            mLoading = DialogLoading.initLoadDialog(this);
            //Display the progress popup
            mLoading.showAtLocation(rvSearch, Gravity.CENTER, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {

            // When the activity is finishing, no dismiss is attempted; the check is skipped
            // entirely rather than acting on a window that is going away.
            if (!isFinishing()) {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
