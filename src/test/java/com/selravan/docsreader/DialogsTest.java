/*
 * Drives IntroActivity's rating and feedback dialogs and its about screen under Robolectric, and
 * checks which dialog, toast or started intent each tap produces. rateWithStar is the shared entry
 * point: it opens the star dialog on the host, taps one star and returns the closed dialog. Each
 * test then reads ShadowDialog's latest dialog or the host's next started intent. Ratings of one
 * to three lead to a feedback dialog whose send button mails the typed text. Four and five open
 * the store page instead.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selravan.docsreader.ui.activities.IntroActivity;
import com.selravan.docsreader.ui.rating.BaseRatingBar;
import com.selravan.docsreader.ui.widget.FeedbackDialog;
import com.selravan.docsreader.ui.widget.RateStarDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own freshly
     * set-up host activity.
     */
    private final IntroActivity host = Robolectric.buildActivity(IntroActivity.class).setup().get();

    /**
     * Checks the dialog's starting state first: the love-it status text and a full five-star
     * rating. It then clicks the star child at index star - 1, so star 2 clicks child 1 and the
     * rating becomes 2. The dialog must already be closed, with its toast shown, by the time the
     * click returns.
     */
    private Dialog rateWithStar(int star) {
        RateStarDialog.showDialog(host);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rate_love_it), ((TextView) rate.findViewById(R.id.txv_dialog_rate_status)).getText().toString());
        BaseRatingBar stars = rate.findViewById(R.id.rtb_dialog_rate_star);
        assertEquals(5f, stars.getRating(), 0f);
        stars.getChildAt(star - 1).performClick();
        assertEquals(star, stars.getRating(), 0f);
        assertFalse(rate.isShowing());
        assertEquals("Press to exit!", ShadowToast.getTextOfLatestToast());
        return rate;
    }

    @Test
    public void lowRatingsOpenTheFeedbackForm() {
        for (int star = 1; star <= 3; star++) {
            Dialog rate = rateWithStar(star);
            Dialog feedback = ShadowDialog.getLatestDialog();
            // A different dialog object proves the feedback form is newly shown rather than the
            // star dialog reused, and the null started intent shows that a low rating launches
            // nothing.
            assertNotSame(rate, feedback);
            assertTrue(feedback instanceof FeedbackDialog);
            assertTrue(feedback.isShowing());
            assertNull(shadowOf(host).getNextStartedActivity());
            feedback.findViewById(R.id.btn_dialog_feedback_close).performClick();
            assertFalse(feedback.isShowing());
        }
    }

    @Test
    public void highRatingsOpenTheStorePage() {
        // Each pass takes one intent off the started queue, so the next pass reads only the intent
        // from its own rating.
        for (int star = 4; star <= 5; star++) {
            rateWithStar(star);
            Intent store = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.selravan.docsreader", store.getDataString());
        }
    }

    @Test
    public void feedbackNeedsTextThenMailsItWithTheVersion() {
        rateWithStar(2);
        Dialog feedback = ShadowDialog.getLatestDialog();
        // With the title still empty, sending is refused with a toast and the dialog stays open.
        feedback.findViewById(R.id.btn_dialog_feedback_send).performClick();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.edt_dialog_rate_feedback_title)).setText("Pages load slowly");
        feedback.findViewById(R.id.btn_dialog_feedback_send).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The mail body is the typed title, a blank line, then the version code label with the
        // code, here 1.
        assertEquals("Pages load slowly\n\nApp version code: 1", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.thank_share), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
    }

    @Test
    public void aboutScreenRatesContactsSharesAndCloses() {
        // These entries are views of the host activity itself, not of a dialog.
        host.findViewById(R.id.rl_rate_app_main_activity).performClick();
        assertEquals("market://details?id=com.selravan.docsreader", shadowOf(host).getNextStartedActivity().getDataString());

        host.findViewById(R.id.rl_contact).performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));

        host.findViewById(R.id.rl_share_main_activity).performClick();
        // Sharing starts a chooser, and the real ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.selravan.docsreader"));

        host.findViewById(R.id.img_back).performClick();
        assertTrue(host.isFinishing());
    }
}
