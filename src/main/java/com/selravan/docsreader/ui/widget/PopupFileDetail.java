/*
 * Builds a full-screen popup that shows a file's name, absolute path, formatted size,
 * last-modified time and a type icon, and dims the calling activity's window while it is up.
 * initLoadDialog returns the popup without showing it, so the caller must show it. The dimming is
 * applied during the build, and the dismiss listener restores full opacity through
 * setBackgroundAlpha.
 */
package com.selravan.docsreader.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selravan.docsreader.R;
import com.selravan.docsreader.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupFileDetail {

    public static PopupWindow initLoadDialog(AppCompatActivity aCompatActivity, File file) {
        View mLoadinView = LayoutInflater.from(aCompatActivity).inflate(R.layout.popup_info_file, null);
        PopupWindow load_dialog = new PopupWindow(mLoadinView);
        load_dialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        load_dialog.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Not focusable and not closed by outside touches, so the close button in the layout is
        // the shown way for the user to dismiss it.
        load_dialog.setFocusable(false);
        load_dialog.setOutsideTouchable(false);
        load_dialog.setAnimationStyle(R.style.fadeDialogAnim);

        // Dimming happens here, before the caller shows the popup; only the dismiss listener below
        // sets alpha back to 1.
        setBackgroundAlpha(0.5f, aCompatActivity);
        load_dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, aCompatActivity);
            }
        });
        TextView tv_file_name = mLoadinView.findViewById(R.id.tv_file_name);
        TextView tv_file_date = mLoadinView.findViewById(R.id.tv_file_date);
        TextView tv_file_size = mLoadinView.findViewById(R.id.tv_file_size);
        TextView tv_file_path = mLoadinView.findViewById(R.id.tv_file_path);
        ImageView btn_dismiss = mLoadinView.findViewById(R.id.btn_dismiss);
        ImageView img_file_type = mLoadinView.findViewById(R.id.img_file_type);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips dismissal when the activity is finishing or the popup is no longer
                    // showing, so a repeated tap does nothing.
                    if (!aCompatActivity.isFinishing() && load_dialog != null && load_dialog.isShowing()) {
                        load_dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        int fileType = FileUtil.fileType(file);
        switch (fileType){
            case FileUtil.TYPE_WORD:
                img_file_type.setImageResource(R.drawable.file_word);
                break;
            case FileUtil.TYPE_EXCEL:
                img_file_type.setImageResource(R.drawable.file_excel);
                break;
            case FileUtil.TYPE_PPT:
                img_file_type.setImageResource(R.drawable.file_ppt);
                break;
            case FileUtil.TYPE_PDF:
                img_file_type.setImageResource(R.drawable.file_pdf);
                break;
            // Any type other than the four above, including unrecognised files, gets the generic
            // icon.
            default:
                img_file_type.setImageResource(R.drawable.ic_file);
                break;
        }
        // Month/day/year then 24-hour time, in the default locale and time zone; lastModified
        // returns 0 for a missing file, which renders as the start of the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = new Date(file.lastModified());
        tv_file_date.setText(formatter.format(date));
        tv_file_name.setText(file.getName());
        tv_file_path.setText(file.getAbsolutePath());
        tv_file_size.setText(FileUtil.convertFileSize(file.length()));
        return load_dialog;
    }

    /**
     * Changes the alpha of the activity's whole window; the Context must be an AppCompatActivity
     * or the cast throws ClassCastException.
     */
    public static void setBackgroundAlpha(float bgAlpha, Context ct) {
        AppCompatActivity a = (AppCompatActivity) ct;
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        a.getWindow().setAttributes(lp);
    }
}
