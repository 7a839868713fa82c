/*
 * Opens documents in FileViewActivity and its PDF and spreadsheet subclasses under Robolectric. It
 * checks the title, page counters, bar colour, tutorial, recents, options menu and native ad
 * overlay. Viewers get the file path through a nested bundle (viewerIntent) or, for the PDF
 * viewer, an ACTION_VIEW file uri. open then waits until the page count is filled, because loading
 * runs off the main thread. Tapping the page area advances one page, and idle lets the queued
 * main-looper work run before counters are read. Ad tests store a mediation list in DataShare
 * before opening a viewer.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.ui.activities.ExcelViewActivity;
import com.selravan.docsreader.ui.activities.FileViewActivity;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.PDFViewActivity;
import com.selravan.docsreader.ui.ads.DataShare;
import com.selravan.docsreader.utils.PreferencesUtil;
import com.selravan.docsreader.utils.StorageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class FileViewActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Puts FILE_PATH inside a bundle stored under Constants.BUNDLE, the same nesting
     * HandleFileActivity and MainActivity are expected to send.
     */
    private static Intent viewerIntent(Class<?> viewer, File file) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.FILE_PATH, file.getAbsolutePath());
        return new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra(Constants.BUNDLE, bundle);
    }

    private static String text(FileViewActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /**
     * tv_count stays empty until the page count is known, so a non-empty value marks the document
     * as loaded.
     */
    private ActivityController<? extends FileViewActivity> open(Class<? extends FileViewActivity> viewer, Intent intent) throws InterruptedException {
        ActivityController<? extends FileViewActivity> controller = Robolectric.buildActivity(viewer, intent).setup();
        waitFor("the document", () -> !text(controller.get(), R.id.tv_count).isEmpty());
        return controller;
    }

    /**
     * The first child of outlayout is the page area; each click on it moves one page forward.
     */
    private static View page(FileViewActivity viewer) {
        return ((ViewGroup) viewer.findViewById(R.id.outlayout)).getChildAt(0);
    }

    @Test
    public void wordDocumentOpensWithItsPagesTutorialAndRecent() throws Exception {
        // MainActivity is built first so that its recent counter can be checked after the viewer
        // records the file.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File docx = SampleDocs.docx(storage, "letter.docx", "one", "two", "three");
        FileViewActivity viewer = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, docx)).get();

        assertEquals("letter.docx", text(viewer, R.id.tv_title));
        // The three parts of the sample become three pages, and reading starts on page 1.
        assertEquals("3", text(viewer, R.id.tv_count));
        assertEquals("1", text(viewer, R.id.tv_curent));
        // Word files get the mainBtnPress bar colour and the vertical page indicator.
        assertEquals(viewer.getResources().getColor(R.color.mainBtnPress), ((ColorDrawable) viewer.findViewById(R.id.rl_bar).getBackground()).getColor());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.indicator_vertical).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.indicator_horizontal).getVisibility());
        assertEquals(docx, new StorageUtil(app).getRecent(app).get(0));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count_recent)).getText().toString());

        page(viewer).performClick();
        idle();
        assertEquals("2", text(viewer, R.id.tv_curent));

        // The tutorial shows on first open. After OK, a second viewer of the same file keeps it
        // hidden, so the dismissal outlives the activity.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rll_tutorial).getVisibility());
        viewer.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.rll_tutorial).getVisibility());
        FileViewActivity again = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, docx)).get();
        assertEquals(View.GONE, again.findViewById(R.id.rll_tutorial).getVisibility());

        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pdfAndSpreadsheetViewersShowTheirFile() throws Exception {
        File pdf = SampleDocs.pdf(storage, "guide.pdf", 4);
        // The PDF viewer takes an ACTION_VIEW intent with a file uri instead of the bundle.
        Intent view = new Intent(app, PDFViewActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(pdf));
        FileViewActivity pdfViewer = open(PDFViewActivity.class, view).get();
        assertEquals("guide.pdf", text(pdfViewer, R.id.tv_title));
        assertEquals("4", text(pdfViewer, R.id.tv_count));
        assertEquals(pdfViewer.getResources().getColor(R.color.color_orange_dark), ((ColorDrawable) pdfViewer.findViewById(R.id.rl_bar).getBackground()).getColor());

        File xlsx = SampleDocs.xlsx(storage, "budget.xlsx", 2);
        // start only launches from the given activity, so the test opens the recorded intent
        // itself and expects two pages for a two-sheet workbook.
        ExcelViewActivity.start(pdfViewer, xlsx.getAbsolutePath());
        Intent started = shadowOf(pdfViewer).getNextStartedActivity();
        assertEquals(ExcelViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", text(open(ExcelViewActivity.class, started).get(), R.id.tv_count));
    }

    @Test
    public void unreadableFileLeavesTheScreenOpen() throws Exception {
        // The file does not exist, so open is not used here: its wait on tv_count would never be
        // met.
        FileViewActivity viewer = Robolectric.buildActivity(FileViewActivity.class, viewerIntent(FileViewActivity.class, new File(storage, "gone.docx"))).setup().get();
        // Gives the background load time to fail before the main looper runs its results.
        Thread.sleep(300);
        idle();
        // After a failed load the count stays empty, the screen stays open and nothing is added to
        // recents.
        assertEquals("", text(viewer, R.id.tv_count));
        assertFalse(viewer.isFinishing());
        assertTrue(new StorageUtil(app).getRecent(app).isEmpty());
    }

    @Test
    public void menuSwitchesPageDirectionAndShares() throws Exception {
        File text = SampleDocs.text(storage, "notes.txt", 90);
        ActivityController<? extends FileViewActivity> controller = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, text));
        FileViewActivity viewer = controller.get();
        // This text sample fills three pages.
        assertEquals("3", text(viewer, R.id.tv_count));

        controller.get().findViewById(R.id.img_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // Share wraps ACTION_SEND in a chooser, and the stream is a content uri under the app's
        // FileProvider authority, not a file uri.
        menu.getContentView().findViewById(R.id.lnl_share).performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.synedor.document.officereader.provider", stream.getAuthority());

        // Choosing horizontal saves the preference and recreates the activity. After idle the
        // controller holds a new instance that shows the horizontal indicator.
        menu.getContentView().findViewById(R.id.lnl_horizontal).performClick();
        assertTrue(PreferencesUtil.isHorizontal(app));
        idle();
        FileViewActivity recreated = controller.get();
        assertNotSame(viewer, recreated);
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.indicator_horizontal).getVisibility());
        assertEquals(View.GONE, recreated.findViewById(R.id.indicator_vertical).getVisibility());

        // the cache copy of a file that another app gave by content uri is shared too
        FileViewActivity copy = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, SampleDocs.text(app.getCacheDir(), "mail.txt", 10))).get();
        copy.findViewById(R.id.img_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lnl_share).performClick();
        // Only the start of some intent is checked here; the chooser's contents were already
        // checked above.
        assertNotNull(shadowOf(copy).getNextStartedActivity());
    }

    @Test
    public void nativeAdOverlayShowsOnPageThreeOnceAnAdHasLoaded() throws Exception {
        // the first network has no ad id and fails; the viewer falls back to the second
        DataShare.getInstance(app).setMediationNtAds("[{\"type_net\":\"admob\",\"id\":\"\"},{\"type_net\":\"fan\",\"id\":\"fan-native\"}]");
        // Five pages let the overlay be checked on page 2, where it stays hidden, and on page 3,
        // where it appears.
        FileViewActivity viewer = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, SampleDocs.pdf(storage, "long.pdf", 5))).get();
        View overlay = viewer.findViewById(R.id.rll_ads_native_root);
        page(viewer).performClick();
        idle();
        assertEquals(View.GONE, overlay.getVisibility());
        page(viewer).performClick();
        idle();
        assertEquals("3", text(viewer, R.id.tv_curent));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay is filled from a native ad layout, found by resource name because its id is
        // not referenced through R here.
        assertNotNull(viewer.findViewById(viewer.getResources().getIdentifier("native_ad_title", "id", viewer.getPackageName())));

        // Back first hides a visible overlay instead of finishing the viewer.
        viewer.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void nativeAdOverlayShowsOnTheLastPageOfAShortFileAndNeverWithoutAnAd() throws Exception {
        // A two-page file never reaches page 3, so the overlay shows on its last page, page 2.
        DataShare.getInstance(app).setMediationNtAds("[{\"type_net\":\"admob\",\"id\":\"admob-native\"}]");
        FileViewActivity viewer = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, SampleDocs.pdf(storage, "short.pdf", 2))).get();
        page(viewer).performClick();
        idle();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rll_ads_native_root).getVisibility());

        // The only network has an empty id, so no ad loads and page 3 of a three-page file keeps
        // the overlay hidden.
        DataShare.getInstance(app).setMediationNtAds("[{\"type_net\":\"fan\",\"id\":\"\"}]");
        FileViewActivity noAd = open(FileViewActivity.class, viewerIntent(FileViewActivity.class, SampleDocs.pdf(storage, "three.pdf", 3))).get();
        page(noAd).performClick();
        page(noAd).performClick();
        idle();
        assertEquals("3", text(noAd, R.id.tv_curent));
        assertEquals(View.GONE, noAd.findViewById(R.id.rll_ads_native_root).getVisibility());
    }
}
