/*
 * Drives the search screen under Robolectric: a query typed and sent, the category rows, the close
 * icon, back presses, and leaving while a search still runs. Files are written before the activity
 * is built, and storage, waitFor, scanStorage, idle and row come from AppTestCase.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.ui.activities.FileViewActivity;
import com.selravan.docsreader.ui.activities.PDFViewActivity;
import com.selravan.docsreader.ui.activities.SearchFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class SearchFileActivityTest extends AppTestCase {
    private ActivityController<SearchFileActivity> controller;
    private SearchFileActivity search;
    private RecyclerView results;

    @Before
    public void open() throws Exception {
        SampleDocs.oneOfEach(storage);
        // The capital G and the work subfolder make this the second hit for "guide". The count of
        // 2 therefore expects matching that ignores case and looks into subfolders.
        SampleDocs.docx(new File(storage, "work"), "Guide-notes.docx", "x");
        controller = Robolectric.buildActivity(SearchFileActivity.class).setup();
        search = controller.get();
        results = search.findViewById(R.id.rv_search);
    }

    private void query(String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search_close).getVisibility());
        // The keyboard's send action is what starts the search here.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void typedQueryListsMatchesAndOpensThem() throws Exception {
        query("guide");
        // The newest popup is taken as the loading indicator, which shows while the search runs
        // and is gone once results are visible.
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        waitFor("search results", () -> results.getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, search.findViewById(R.id.ll_default).getVisibility());
        assertEquals(2, results.getAdapter().getItemCount());

        // Result order is not fixed, so each tap is checked by the activity it opens. The PDF goes
        // to PDFViewActivity with the file as intent data, and the document goes to
        // FileViewActivity with its path in the bundle.
        for (int i = 0; i < 2; i++) {
            row(results, i).performClick();
            Intent opened = shadowOf(search).getNextStartedActivity();
            if (opened.getComponent().getClassName().equals(PDFViewActivity.class.getName())) {
                assertEquals("guide.pdf", new File(opened.getData().getPath()).getName());
            } else {
                assertEquals(FileViewActivity.class.getName(), opened.getComponent().getClassName());
                assertTrue(opened.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH).endsWith("Guide-notes.docx"));
            }
        }

        // The first back press only swaps the result list for the default panel, and the second
        // finishes the screen.
        search.onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_default).getVisibility());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void categoryRowsListTheScannedFilesAndCloseClears() throws Exception {
        scanStorage();
        search.findViewById(R.id.ll_search_doc).performClick();
        // The document row counts letter.docx and Guide-notes.docx, while the sheet row counts
        // only budget.xlsx.
        assertEquals(2, results.getAdapter().getItemCount());
        search.findViewById(R.id.ll_search_excel).performClick();
        assertEquals(1, results.getAdapter().getItemCount());

        search.findViewById(R.id.iv_search_close).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void leavingDuringASearchDropsItsResult() throws Exception {
        query("guide");
        // The pause lets the search start before the activity is torn down. Its late result must
        // then leave the list hidden and without an adapter.
        Thread.sleep(300);
        controller.pause().stop().destroy();
        idle();
        assertEquals(View.GONE, results.getVisibility());
        assertNull(results.getAdapter());
    }
}
