package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.base.Contans;
import com.selravan.docsreader.ui.activities.FileViewActivity;
import com.selravan.docsreader.ui.activities.PDFViewActivity;
import com.selravan.docsreader.ui.activities.SearchFileActivity;
import com.selravan.docsreader.utils.FileUtil;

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
        SampleDocs.docx(new File(storage, "work"), "Guide-notes.docx", "x");
        controller = Robolectric.buildActivity(SearchFileActivity.class).setup();
        search = controller.get();
        results = search.findViewById(R.id.rv_search);
    }

    private void query(String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search_close).getVisibility());
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private void clickResult(int position) {
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typedQueryListsMatchesAndOpensThem() throws Exception {
        query("guide");
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        waitFor("search results", () -> results.getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, search.findViewById(R.id.ll_default).getVisibility());
        assertEquals(2, results.getAdapter().getItemCount());

        for (int i = 0; i < 2; i++) {
            clickResult(i);
            Intent opened = shadowOf(search).getNextStartedActivity();
            if (opened.getComponent().getClassName().equals(PDFViewActivity.class.getName())) {
                assertEquals("guide.pdf", new File(opened.getData().getPath()).getName());
            } else {
                assertEquals(FileViewActivity.class.getName(), opened.getComponent().getClassName());
                assertTrue(opened.getBundleExtra(Contans.BUNDLE).getString(Contans.FILE_PATH).endsWith("Guide-notes.docx"));
            }
        }

        search.onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_default).getVisibility());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void categoryRowsListTheScannedFilesAndCloseClears() throws Exception {
        boolean[] done = {false};
        FileUtil.getLocalDocFiles(storage, search).subscribe(files -> done[0] = true);
        waitFor("the scan", () -> done[0]);
        search.findViewById(R.id.ll_search_doc).performClick();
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
        Thread.sleep(300);
        controller.pause().stop().destroy();
        idle();
        assertEquals(View.GONE, results.getVisibility());
        assertNull(results.getAdapter());
    }
}
