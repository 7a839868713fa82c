/*
 * Shows a cancelable, title-less dialog with a text field and send and close buttons, and passes
 * the entered text to AppUtils.sendFeedBack with a resource string and the app's version code
 * appended. initView sets the window feature, inflates the layout and wires both buttons to this
 * object's onClick, which tells them apart by reference. Sending shows a thank-you toast and
 * dismisses; empty text only shows a toast and keeps the dialog open.
 */
package com.selravan.docsreader.ui.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravan.docsreader.R;
import com.selravan.docsreader.base.BaseDialog;
import com.selravan.docsreader.utils.AppUtils;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener {
    private ImageView btnDialogFeedbackSend;
    private TextView txvDialogRateFeedbackTitle;
    private TextView txvDialogRateContent;
    private EditText edtDialogRateFeedbackTitle;
    private ImageView btnDialogFeedbackClose;
    /**
     * Application context taken from the constructor's argument; every toast, resource read and
     * package lookup in onClick goes through it.
     */
    private Context mContext;

    public FeedbackDialog(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    protected void initView() {
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_feedback);
        findViews();
    }

    @Override
    protected void initData() {

    }

    /**
     * Relies on setContentView having run first; otherwise the lookups return null and setting the
     * listeners fails.
     */
    private void findViews() {
        txvDialogRateFeedbackTitle = findViewById(R.id.txv_dialog_rate_feedback_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        edtDialogRateFeedbackTitle = findViewById(R.id.edt_dialog_rate_feedback_title);
        btnDialogFeedbackSend = findViewById(R.id.btn_dialog_feedback_send);
        btnDialogFeedbackClose = findViewById(R.id.btn_dialog_feedback_close);

        btnDialogFeedbackSend.setOnClickListener(this);
        btnDialogFeedbackClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDialogFeedbackSend) {
            // Only zero-length text is refused; text made only of spaces passes and is sent.
            if (edtDialogRateFeedbackTitle.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Empty!", Toast.LENGTH_LONG).show();
            } else {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Stays 0 if the package lookup fails, and the feedback is still sent. Example:
                // text "Crash on open" with version code 12 sends that text, then the sign string,
                // then "12".
                int versionCode = 0;
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
                AppUtils.sendFeedBack(mContext, "feedback@mail.example", edtDialogRateFeedbackTitle.getText().toString() + mContext.getResources().getString(R.string.rate_content_sign) + versionCode);

                Toast.makeText(mContext, mContext.getResources().getString(R.string.thank_share), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } else if (v == btnDialogFeedbackClose) {
            dismiss();
        }
    }
}
