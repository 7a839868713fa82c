/*
 * Shows a star rating dialog that opens at five stars and reacts to the first rating change. One
 * to three stars open a FeedbackDialog, four or five launch the app's store page through
 * AppUtils.launcherMarket, and either way a toast is shown and this dialog dismisses itself.
 * mRating carries the chosen score from the label switch to that routing decision inside the same
 * listener. showDialog is the static entry point, and the close button dismisses without rating.
 */
package com.selravan.docsreader.ui.widget;

import android.content.res.Resources;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selravan.docsreader.R;
import com.selravan.docsreader.base.BaseDialog;
import com.selravan.docsreader.ui.rating.BaseRatingBar;
import com.selravan.docsreader.ui.rating.RotationRatingBar;
import com.selravan.docsreader.utils.AppUtils;

public class RateStarDialog extends BaseDialog {
    private AppCompatActivity mActivity;
    private TextView txvDialogRateTitle;
    private TextView txvDialogRateContent;
    private RotationRatingBar rtbDialogRateStar;
    private TextView txvDialogRateStatus;
    private ImageView btnDialogRateClose;
    private FeedbackDialog mFeedbackDialog;
    /**
     * Starts at 5 to match the initial bar value; each rating change overwrites it before the
     * routing check reads it.
     */
    private int mRating = 5;

    public RateStarDialog(AppCompatActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_app);
        findViews();
    }

    @Override
    protected void initData() {
        try {
            // Set before the listener is registered, so this starting value does not reach the
            // routing code.
            rtbDialogRateStar.setRating(5f);
            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
            rtbDialogRateStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {

                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {

                    // Overwritten right away by every branch of the switch, so only the word label
                    // stays visible.
                    txvDialogRateStatus.setText(String.valueOf(rating));
                    // Truncates the bar's current value: 3.5 becomes 3, shows the good label and
                    // routes to feedback. Anything outside 1 to 5, such as 0.5 truncated to 0,
                    // falls to default and is treated as 5, which opens the store page.
                    switch ((int) ratingBar.getRating()) {
                        case 1:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_very_bad));
                            mRating = 1;
                            break;
                        case 2:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_need_some_improvement));
                            mRating = 2;
                            break;
                        case 3:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_good));
                            mRating = 3;
                            break;
                        case 4:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_great));
                            mRating = 4;
                            break;
                        case 5:
                            mRating = 5;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            break;
                        default:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            mRating = 5;
                            break;
                    }

                    // low ratings open the feedback form, high ratings open the store page
                    if (mRating == 0 || mRating == 1 || mRating == 2 || mRating == 3) {
                        mFeedbackDialog = new FeedbackDialog(mActivity);
                        Utilities.setUpDialog(mFeedbackDialog, mActivity);
                        mFeedbackDialog.show();
                    } else if (mRating == 4 || mRating == 5) {
                        AppUtils.launcherMarket(mActivity, mActivity.getPackageName());
                    }
                    // Runs after either branch, so the rating dialog closes on the first change; a
                    // FeedbackDialog shown above is a separate dialog and stays open.
                    Toast.makeText(mActivity, "Press to exit!", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        txvDialogRateTitle = findViewById(R.id.txv_dialog_rate_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        rtbDialogRateStar = findViewById(R.id.rtb_dialog_rate_star);
        txvDialogRateStatus = findViewById(R.id.txv_dialog_rate_status);
        btnDialogRateClose = findViewById(R.id.btn_dialog_rate_close);

        // Closing this way skips the routing, so neither the feedback form nor the store page
        // opens.
        btnDialogRateClose.setOnClickListener(view -> dismiss());
    }

    /**
     * Builds the dialog, applies Utilities.setUpDialog, then shows it, in that order.
     */
    public static void showDialog(AppCompatActivity activity) {
        RateStarDialog mRatingDialog = new RateStarDialog(activity);
        Utilities.setUpDialog(mRatingDialog, activity);
        mRatingDialog.show();
    }
}
