/*
 * Receives a request to open a document, given either as a path in a bundle or as an intent URI,
 * resolves it to a local file and launches the viewer for its type before finishing. handleIntent
 * resolves the path, and setItemFileClick routes by the name's ending and records recent files.
 * Every failure path shows a toast and closes the screen.
 */
package com.selravan.docsreader.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selravan.docsreader.R;
import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.utils.PathUtil;
import com.selravan.docsreader.utils.StorageUtil;

import java.io.File;
import java.net.URISyntaxException;

public class HandleFileActivity extends AppCompatActivity {
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_handle_file);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        String filePath = null;
        Uri uri = intent.getData();
        // A bundle takes priority over the intent data. A bundle without file_path counts as a
        // failure even when a URI is also present.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.containsKey("file_path")) {
                filePath = bundle.getString("file_path");
            } else {
                tellUserThatCouldntOpenFile();
            }
        } else if (uri == null) {
            tellUserThatCouldntOpenFile();
        } else {
            try {
                // On URISyntaxException filePath stays null, so setItemFileClick reports the
                // failure.
                filePath = PathUtil.getPath(this, uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if (filePath != null) {
            mFile = new File(filePath);
        }
        // Also runs after tellUserThatCouldntOpenFile(), since finish() doesn't stop this method.
        // mFile is null then, so nothing launches and the user is not told twice.
        setItemFileClick();
    }

    private void tellUserThatCouldntOpenFile() {
        Toast.makeText(this, getString(R.string.could_not_open_file), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void setItemFileClick() {
        // isFile() rejects missing paths and directories. The name tests are case-sensitive, so
        // report.PDF falls through to FileViewActivity.
        if (mFile != null && mFile.isFile()) {
            if (mFile.getName().endsWith(".pdf")) {
                // PDF and spreadsheet files are recorded as recent here. The last branch leaves
                // that to FileViewActivity, which adds the file once it has opened.
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(HandleFileActivity.this, mFile);
                startMuPDFActivityWithExampleFile(getFilePath(mFile.getAbsolutePath()));
            } else if (mFile.getName().endsWith(".xls") || mFile.getName().endsWith(".xlsx")) {
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(HandleFileActivity.this, mFile);
                ExcelViewActivity.startForResult(HandleFileActivity.this, mFile.getAbsolutePath());
            } else {
                Intent intent = new Intent(HandleFileActivity.this, FileViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(Constants.ISFROM_HANDLE, true);
                bundle.putString(Constants.FILE_PATH, mFile.getAbsolutePath());
                intent.putExtra(Constants.BUNDLE, bundle);
                // The extras go under Constants.BUNDLE with FILE_PATH and ISFROM_HANDLE, the keys
                // that FileViewActivity.init reads.
                startActivityForResult(intent, 998);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
            // Finishing right after the launch keeps this screen off the back stack, so back from
            // the viewer does not return here.
            finish();
        } else if (!isFinishing()) {
            // No path, or one that is not a file.
            tellUserThatCouldntOpenFile();
        }
    }

    /**
     * Returns the absolute form of path; an absolute path comes back unchanged.
     */
    private String getFilePath(String path) {
        File file = new File(path);
        return file.getAbsolutePath();
    }


    public void startMuPDFActivityWithExampleFile(String filePath) {
        File file = new File(filePath);
        // The file is checked again because this public method accepts any path.
        if (!file.isFile()) {
            Toast.makeText(HandleFileActivity.this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
        } else {
            // The viewer receives the file as a file URI in the ACTION_VIEW data rather than as an
            // extra.
            Uri uri = Uri.fromFile(file);
            Intent viewerIntent = new Intent(HandleFileActivity.this, PDFViewActivity.class);
            viewerIntent.setAction(Intent.ACTION_VIEW);
            viewerIntent.setData(uri);
            startActivityForResult(viewerIntent, 998);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
