/*
 * Checks how HandleFileActivity turns an incoming intent into a viewer launch. It resolves a file
 * from a file uri, a bundle path or a content uri, chooses the PDF, spreadsheet or general viewer
 * by type, and finishes. Content uris go through DocumentProvider, a stub under another authority
 * that reports a path when one is set, and through the app's FileProvider, which reports none, so
 * the bytes must be copied first. Each test builds a fresh handler and reads the intent it
 * started.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selravan.docsreader.base.Constants;
import com.selravan.docsreader.ui.activities.ExcelViewActivity;
import com.selravan.docsreader.ui.activities.FileViewActivity;
import com.selravan.docsreader.ui.activities.HandleFileActivity;
import com.selravan.docsreader.ui.activities.PDFViewActivity;
import com.selravan.docsreader.utils.StorageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HandleFileActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A document provider of another app, which can tell the path behind its one document. */
    public static class DocumentProvider extends ContentProvider {
        /**
         * Static so a test can change the provider's answer between launches; null makes the
         * cursor empty.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the other members return empty results.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private HandleFileActivity handle(Intent intent) {
        return Robolectric.buildActivity(HandleFileActivity.class, intent).setup().get();
    }

    @Test
    public void fileUriOfEachKindOpensItsViewer() throws Exception {
        File pdf = SampleDocs.pdf(storage, "guide.pdf", 1);
        // A PDF goes to PDFViewActivity with the same file uri as data rather than a bundle, is
        // recorded as recent, and the handler finishes.
        HandleFileActivity handler = handle(new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)));
        Intent started = shadowOf(handler).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), started.getData());
        assertTrue(handler.isFinishing());
        assertEquals(pdf, new StorageUtil(app).getRecent(app).get(0));

        File xlsx = SampleDocs.xlsx(storage, "budget.xlsx", 1);
        handler = handle(new Intent(Intent.ACTION_VIEW, Uri.fromFile(xlsx)));
        started = shadowOf(handler).getNextStartedActivity();
        assertEquals(ExcelViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(xlsx.getAbsolutePath(), started.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));

        File docx = SampleDocs.docx(storage, "letter.docx", "x");
        handler = handle(new Intent(Intent.ACTION_VIEW, Uri.fromFile(docx)));
        started = shadowOf(handler).getNextStartedActivity();
        assertEquals(FileViewActivity.class.getName(), started.getComponent().getClassName());
        // The general viewer also gets ISFROM_HANDLE set to true in the bundle beside the path.
        assertTrue(started.getBundleExtra(Constants.BUNDLE).getBoolean(Constants.ISFROM_HANDLE));
        assertEquals(docx.getAbsolutePath(), started.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));
    }

    @Test
    public void bundleExtraWithAPathOpensIt() throws Exception {
        File text = SampleDocs.text(storage, "notes.txt", 1);
        Bundle bundle = new Bundle();
        // Literal keys are used here, so this also fixes the keys an outside caller must send.
        bundle.putString("file_path", text.getAbsolutePath());
        HandleFileActivity handler = handle(new Intent().putExtra("bundle", bundle));
        assertEquals(text.getAbsolutePath(), shadowOf(handler).getNextStartedActivity().getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));
    }

    @Test
    public void contentUriOpensThePathItsProviderGivesOrACopyOfItsContent() throws Exception {
        Robolectric.setupContentProvider(DocumentProvider.class, "other.app.documents");
        DocumentProvider.path = SampleDocs.docx(storage, "shared.docx", "x").getAbsolutePath();
        HandleFileActivity handler = handle(new Intent(Intent.ACTION_VIEW, Uri.parse("content://other.app.documents/1")));
        // A path reported by the provider is opened directly, without copying.
        assertEquals(DocumentProvider.path, shadowOf(handler).getNextStartedActivity().getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH));

        DocumentProvider.path = null;
        handler = handle(new Intent(Intent.ACTION_VIEW, Uri.parse("content://other.app.documents/2")));
        // With an empty cursor no path is found and no viewer is started.
        assertNull(shadowOf(handler).getNextStartedActivity());

        // a FileProvider gives no path: the content is copied and opened
        File pdf = SampleDocs.pdf(storage, "shared.pdf", 2);
        handler = handle(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.synedor.document.officereader.provider", pdf)));
        Intent started = shadowOf(handler).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), started.getComponent().getClassName());
        // Comparing bytes shows the data uri points to a local copy of the shared file.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(Paths.get(started.getData().getPath())));

        File xlsx = SampleDocs.xlsx(storage, "shared.xlsx", 2);
        handler = handle(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.synedor.document.officereader.provider", xlsx)));
        started = shadowOf(handler).getNextStartedActivity();
        assertEquals(ExcelViewActivity.class.getName(), started.getComponent().getClassName());
        String copy = started.getBundleExtra(Constants.BUNDLE).getString(Constants.FILE_PATH);
        // For spreadsheets the copy's path travels in the bundle, not as data.
        assertArrayEquals(Files.readAllBytes(xlsx.toPath()), Files.readAllBytes(Paths.get(copy)));
    }

    @Test
    public void withoutUriOrPathItSaysSoAndCloses() {
        // An intent with neither uri nor bundle path shows the could-not-open toast, finishes and
        // starts nothing.
        HandleFileActivity handler = handle(new Intent());
        assertEquals(app.getString(R.string.could_not_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(handler.isFinishing());
        assertNull(shadowOf(handler).getNextStartedActivity());
    }
}
