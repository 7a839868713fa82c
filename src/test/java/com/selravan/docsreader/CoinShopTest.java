/*
 * Robolectric tests of the coin shop, which opens as the latest dialog when lnl_coin on
 * MainActivity is clicked. Buying a pack needs at least its price in coins. A purchase sets the
 * payment flag, stores the pack length in seconds and the purchase time, subtracts the price,
 * refreshes tv_coin, and restarts the app at SplashScreenActivity. Watching the rewarded video
 * adds 200 coins and reopens the shop. The splash screen ends a pack once more than its length has
 * passed since the purchase.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.selravan.docsreader.ui.activities.IntroActivity;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.SplashScreenActivity;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.ui.ads.DialogRewardAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CoinShopTest extends AppTestCase {

    private Dialog openShop(MainActivity main) {
        main.findViewById(R.id.lnl_coin).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String coins(Dialog shop) {
        return ((TextView) shop.findViewById(R.id.tv_coin)).getText().toString();
    }

    @Test
    public void packsCostCoinsSetThePaymentAndRestartAtTheSplash() throws Exception {
        // Each row holds the button id, the price in coins and the pack length in seconds: one
        // day, seven days and thirty days.
        int[][] packs = {{R.id.btn_1000, 1000, 86400}, {R.id.btn_5000, 5000, 604800}, {R.id.btn_15000, 15000, 2592000}};
        // A new user starts with 800 coins.
        assertEquals("800", coins(openShop(Robolectric.buildActivity(MainActivity.class).setup().get())));
        for (int[] pack : packs) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DataShare data = DataShare.getInstance(main);
            data.setUserPayment(false);
            // One coin short of the price: the shop shows the "not enough" toast and leaves the
            // payment flag unset.
            data.setCoin(pack[1] - 1);
            Dialog shop = openShop(main);
            shop.findViewById(pack[0]).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your coin is not enough"));
            assertFalse(data.isUserPayment());

            // 50 coins over the price, so after the purchase 50 coins are left, both in the stored
            // count and in the shop's label.
            data.setCoin(pack[1] + 50);
            long before = System.currentTimeMillis();
            shop.findViewById(pack[0]).performClick();
            assertTrue(data.isUserPayment());
            assertEquals(pack[2], data.getPack());
            assertTrue(data.getTimeFirst() >= before);
            assertEquals(50, data.getCoin());
            assertEquals("50", coins(shop));
            // Each purchase starts SplashScreenActivity and finishes the current MainActivity.
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void watchingTheRewardedVideoAddsCoinsAndReopensTheShop() throws Exception {
        // Opened from IntroActivity before any MainActivity has loaded a video, so watching only
        // shows the "not available" toast.
        DialogRewardAds early = new DialogRewardAds(Robolectric.buildActivity(IntroActivity.class).setup().get());
        early.show();
        early.findViewById(R.id.btn_watch).performClick();
        assertEquals("Video ads are not available", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity sets isVideoAds, so the shop's watch button can play the video.
        assertTrue(MainActivity.isVideoAds);
        Dialog shop = openShop(main);
        shop.findViewById(R.id.btn_watch).performClick();
        assertFalse(shop.isShowing());
        idle();
        // Starting from 800, the 200-coin reward makes 1000, and the shop reopens as a new dialog
        // showing that count.
        assertEquals(1000, DataShare.getInstance(main).getCoin());
        assertEquals("You have been added 200 coins", ShadowToast.getTextOfLatestToast());
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertTrue(reopened instanceof DialogRewardAds);
        assertTrue(reopened.isShowing());
        assertEquals("1000", coins(reopened));
    }

    @Test
    public void theSplashEndsAPackThatHasRunOut() {
        DataShare data = DataShare.getInstance(Robolectric.buildActivity(MainActivity.class).get());
        data.setUserPayment(true);
        data.setPack(86400);
        // One hour into a one-day pack, the splash screen leaves the payment in place.
        data.setTimeFirst(System.currentTimeMillis() - 3600 * 1000L);
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertTrue(data.isUserPayment());

        // 86401 seconds is one second past the pack's 86400, so the splash screen clears the
        // payment and sets the pack back to 0.
        data.setTimeFirst(System.currentTimeMillis() - 86401 * 1000L);
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertFalse(data.isUserPayment());
        assertEquals(0, data.getPack());
    }
}
