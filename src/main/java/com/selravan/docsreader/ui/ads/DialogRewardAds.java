/*
 * A dialog for spending stored coins on an ad-free pack or watching a reward video to earn more.
 * initView shows the balance from DataShare and wires three buy buttons and a watch button. buy
 * checks the balance and records the payment and pack length. openNewApp then saves the purchase
 * time and the new balance and restarts the app at SplashScreenActivity. Watching hands off to
 * RewardAds, whose close callback opens a fresh copy of this dialog.
 */
package com.selravan.docsreader.ui.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selravan.docsreader.R;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.SplashScreenActivity;

import java.util.Calendar;
import java.util.Date;

public class DialogRewardAds extends Dialog {

    private Button btn_1000,btn_5000,btn_15000;
    private TextView tv_coin;
    private Button watch;
    /**
     * The owning activity, used to start the reward video and to restart the app from it.
     */
    private Activity activity;

    public DialogRewardAds(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_reward_ads);
        initView();
    }

    private void initView() {
        tv_coin = findViewById(R.id.tv_coin);
        btn_1000 = findViewById(R.id.btn_1000);
        btn_5000 = findViewById(R.id.btn_5000);
        btn_15000 = findViewById(R.id.btn_15000);
        watch =findViewById(R.id.btn_watch);

        // Appending an empty string turns the int into text; passing the int directly to setText
        // would be read as a string resource id.
        tv_coin.setText(DataShare.getInstance(getContext()).getCoin()+"");

        btn_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy(1000);
            }
        });
        btn_5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy(5000);
            }
        });
        btn_15000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy(15000);
            }
        });

        watch.setOnClickListener(view -> {
            // MainActivity.isVideoAds acts as a readiness flag. When it is false only a toast
            // shows, and the dialog stays open.
            if(MainActivity.isVideoAds) {
                RewardAds.showRewardVideo(activity);
                // Closed after the video is requested; RewardAds shows a new dialog with a fresh
                // balance when the video closes.
                dismiss();
            }else Toast.makeText(getContext(),"Video ads are not available",Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Example: with 1200 coins, buy(1000) stores user_pay true and an 86400-second pack, then
     * passes 200 to openNewApp. With 800 coins it only shows the toast. An amount other than the
     * three pack prices can pass the balance check but changes nothing.
     */
    private void buy(int i) {

        int coin = DataShare.getInstance(getContext()).getCoin();
        if (coin >= i) {
            if (i == 1000){
                DataShare.getInstance(getContext()).setUserPayment(true);
                DataShare.getInstance(getContext()).setPack(24*60*60);

                openNewApp(coin-i);
            }else if (i== 5000){
                DataShare.getInstance(getContext()).setUserPayment(true);
                DataShare.getInstance(getContext()).setPack(24*60*60*7);
                openNewApp(coin-i);
            }else if (i== 15000){
                DataShare.getInstance(getContext()).setUserPayment(true);
                DataShare.getInstance(getContext()).setPack(24*60*60*30);
                openNewApp(coin-i);
            }


        } else {
            Toast.makeText(getContext(), "Your coin is not enough at the moment. Please see more video ads to add coins", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the purchase time and the remaining balance. It then starts SplashScreenActivity and
     * calls finishAffinity, which closes this activity and those below it in the task with the
     * same affinity.
     */
    private void openNewApp(int coin) {

        Date time = Calendar.getInstance().getTime();
        DataShare.getInstance(getContext()).setTimeFirst(time.getTime());

        DataShare.getInstance(getContext()).setCoin(coin);
        tv_coin.setText(DataShare.getInstance(getContext()).getCoin()+"");

        this.activity.startActivity(new Intent(this.activity, SplashScreenActivity.class));
        this.activity.finishAffinity();
    }
}
