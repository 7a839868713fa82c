/*
 * Drives MainActivity's home screen over a scanned storage holding one document of each kind plus
 * a second PDF. That gives the PDF category two entries and each other category one. The scan runs
 * before the activity is built, because the categories read the static FileUtil lists it fills.
 * Each category entry opens a fragment with a recycler view inside fl_container. The tests tap
 * rows, switch between grid and list, go back, and read the intents MainActivity starts for
 * viewers, search and about, and the rating and reward dialogs it shows.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.ui.activities.ExcelViewActivity;
import com.selravan.docsreader.ui.activities.FileViewActivity;
import com.selravan.docsreader.ui.activities.IntroActivity;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.ui.activities.PDFViewActivity;
import com.selravan.docsreader.ui.activities.SearchFileActivity;
import com.selravan.docsreader.ui.ads.DialogRewardAds;
import com.selravan.docsreader.ui.widget.RateStarDialog;
import com.selravan.docsreader.utils.FileUtil;
import com.selravan.docsreader.utils.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MainActivityTest extends AppTestCase {
    private MainActivity main;

    @Before
    public void scanAndOpen() throws Exception {
        SampleDocs.oneOfEach(storage);
        SampleDocs.pdf(storage, "second.pdf", 1);
        // Scanning must finish before MainActivity is created so its lists see the files.
        scanStorage();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a home entry and lets the fragment transaction run on idle, then finds the recycler
     * inside fl_container. The result is null once the fragment has been popped.
     */
    private RecyclerView openCategory(int entry) {
        main.findViewById(entry).performClick();
        idle();
        return main.findViewById(R.id.fl_container).findViewById(R.id.recyclerView);
    }

    private void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    @Test
    public void eachCategoryListsItsFilesInGridThenListAndBackCloses() {
        // Each row holds the entry view id, the expected item count and the status bar colour
        // resource.
        int[][] categories = {{R.id.lnl_pdf, 2, R.color.color_red_dark}, {R.id.lnl_word, 1, R.color.readItemDownloadBGOn},
                {R.id.lnl_excel, 1, R.color.color_excel}, {R.id.lnl_ppt, 1, R.color.color_orange_dark}, {R.id.lnl_text, 1, R.color.color_text}};
        for (int[] category : categories) {
            RecyclerView list = openCategory(category[0]);
            assertEquals(category[1], list.getAdapter().getItemCount());
            assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(main.getResources().getColor(category[2]), main.getWindow().getStatusBarColor());

            // iv_list switches the same adapter to a non-grid layout without changing the item
            // count.
            main.findViewById(R.id.iv_list).performClick();
            assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(category[1], list.getAdapter().getItemCount());

            // btn_back pops the category fragment, leaving an empty back stack and no recycler,
            // while MainActivity stays open.
            main.findViewById(R.id.btn_back).performClick();
            idle();
            assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
            assertNull(main.findViewById(R.id.fl_container).findViewById(R.id.recyclerView));
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void emptyCategoryShowsTheNoFileView() {
        // The static list is cleared after the scan, so the category opens empty and shows the
        // no-file view.
        FileUtil.mPowerPointFiles.clear();
        openCategory(R.id.lnl_ppt);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_no_file).getVisibility());
    }

    @Test
    public void openingEachKindRoutesToItsViewer() {
        // rll_container is the tap target of a row; PDFs are sent as ACTION_VIEW with a file uri.
        click(openCategory(R.id.lnl_pdf), 0, R.id.rll_container);
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(Uri.fromFile(FileUtil.mPdfFiles.get(0)), pdf.getData());

        // Back pops the open category before the next one is opened from the home screen.
        main.onBackPressed();
        idle();
        click(openCategory(R.id.lnl_excel), 0, R.id.rll_container);
        Intent excel = shadowOf(main).getNextStartedActivity();
        assertEquals(ExcelViewActivity.class.getName(), excel.getComponent().getClassName());
        assertEquals(FileUtil.mExcelFiles.get(0).getAbsolutePath(), excel.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));

        main.onBackPressed();
        idle();
        click(openCategory(R.id.lnl_word), 0, R.id.rll_container);
        Intent word = shadowOf(main).getNextStartedActivity();
        assertEquals(FileViewActivity.class.getName(), word.getComponent().getClassName());
        assertEquals(FileUtil.mWordFiles.get(0).getAbsolutePath(), word.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));

        // PDFs and spreadsheets are recorded as recent when opened
        assertEquals(2, new StorageUtil(main).getRecent(main).size());
    }

    @Test
    public void recentsShowInTheirCategoryAndTheLastOpenedListWithTheInfoPopup() {
        File pdf = FileUtil.mPdfFiles.get(0);
        // The word file is added first and the PDF last, so the PDF is newest and sits at row 0 of
        // the last-opened list.
        new StorageUtil(main).addRecent(main, FileUtil.mWordFiles.get(0));
        new StorageUtil(main).addRecent(main, pdf);
        // UpdateLastOpen refreshes both the recent counter and the last-opened list from storage.
        main.UpdateLastOpen();
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_count_recent)).getText().toString());

        RecyclerView lastOpen = main.findViewById(R.id.rcv_last_open);
        // The info icon opens a popup with the file's name, absolute path and a size formatted by
        // convertFileSize.
        click(lastOpen, 0, R.id.img_info);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(pdf.getName(), ((TextView) popup.getContentView().findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(pdf.getAbsolutePath(), ((TextView) popup.getContentView().findViewById(R.id.tv_file_path)).getText().toString());
        assertEquals(FileUtil.convertFileSize(pdf.length()), ((TextView) popup.getContentView().findViewById(R.id.tv_file_size)).getText().toString());
        popup.getContentView().findViewById(R.id.btn_dismiss).performClick();
        assertFalse(popup.isShowing());
        // Dismissing the popup leaves the window alpha at full opacity.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        // The recent category lists both files, and tapping row 0 opens the PDF viewer.
        RecyclerView recent = openCategory(R.id.lnl_recent);
        assertEquals(2, recent.getAdapter().getItemCount());
        click(recent, 0, R.id.rll_container);
        assertEquals(PDFViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchAboutAndCoinShopEntries() {
        main.findViewById(R.id.lnl_search).performClick();
        assertEquals(SearchFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.lnl_about).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The coin entry shows the reward dialog with a balance of 800.
        main.findViewById(R.id.lnl_coin).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRewardAds);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("800", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void backOnTheMainScreenAsksForARatingOnceThenLeaves() {
        // The first back shows the rating dialog and keeps the screen open; the second back
        // finishes, so the prompt is shown only once.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateStarDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
