/*
 * Exercises FileUtil's background document scan and name search, its type codes and size
 * formatting, and StorageUtil's recent list. The await helper subscribes and waits until the
 * observable terminates. It fails if any notification ran on a thread other than the main
 * looper's, so every scan is checked both for its result and for where it was delivered. The scan
 * fills static per-kind lists that outlive a call, and one case rescans to show they are rebuilt.
 */
package com.selravan.docsreader;

import static org.junit.Assert.*;

import android.os.Looper;

import com.selravan.docsreader.utils.FileUtil;
import com.selravan.docsreader.utils.StorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

public class FileUtilTest extends AppTestCase {

    /**
     * doOnEach records, for every notification including completion and error, whether it ran on
     * the main looper; test() subscribes at once.
     */
    private <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        List<Boolean> onMain = new ArrayList<>();
        TestObserver<T> observer = observable.doOnEach(n -> onMain.add(Looper.myLooper() == Looper.getMainLooper())).test();
        waitFor("the scan", () -> observer.isTerminated());
        assertFalse("delivered off the main thread", onMain.contains(false));
        return observer;
    }

    @Test
    public void scanFillsEachKindAfreshFromTheWholeTree() throws Exception {
        SampleDocs.oneOfEach(storage);
        // The nested PDF has an upper-case extension and the png is no document, so the scan finds
        // six files: the sample set plus this nested one.
        File nested = SampleDocs.pdf(new File(storage, "a/b"), "Deep.PDF", 1);
        SampleDocs.text(storage, "photo.png", 1);

        ArrayList<File> found = await(FileUtil.getLocalDocFiles(storage, RuntimeEnvironment.getApplication()))
                .assertComplete().values().get(0);
        assertEquals(6, found.size());
        assertEquals(2, FileUtil.mPdfFiles.size());
        assertTrue(FileUtil.mPdfFiles.contains(nested));
        assertEquals(1, FileUtil.mWordFiles.size());
        assertEquals(1, FileUtil.mExcelFiles.size());
        assertEquals(1, FileUtil.mPowerPointFiles.size());
        assertEquals("notes.txt", FileUtil.mDocumentFile.get(0).getName());

        // After the nested file is deleted a second scan reports one PDF, so the static list is
        // refilled, not appended to.
        assertTrue(nested.delete());
        await(FileUtil.getLocalDocFiles(storage, RuntimeEnvironment.getApplication()));
        assertEquals(1, FileUtil.mPdfFiles.size());
    }

    @Test
    public void scanOfSomethingThatIsNoFolderFails() throws Exception {
        File file = SampleDocs.text(storage, "notes.txt", 1);
        // A plain file as root ends in IllegalArgumentException with no value emitted.
        await(FileUtil.getLocalDocFiles(file, RuntimeEnvironment.getApplication())).assertNoValues().assertError(IllegalArgumentException.class);
    }

    @Test
    public void searchMatchesDocumentNamesIgnoringCase() throws Exception {
        SampleDocs.oneOfEach(storage);
        SampleDocs.pdf(new File(storage, "old"), "Guide-2019.pdf", 1);
        SampleDocs.text(storage, "guide.png", 1);
        // The upper-case query matches two PDFs, one of them in a subfolder, while guide.png is
        // left out even though its name matches.
        ArrayList<File> found = await(FileUtil.searchFile(storage, "GUIDE")).values().get(0);
        assertEquals(2, found.size());
        for (File file : found) assertTrue(file.getName().endsWith(".pdf"));
    }

    @Test
    public void typeCodesAndSizes() {
        // Codes are 7 for PDF, 5 for spreadsheets, 11 for word files and 8 for slides, old and new
        // extensions alike and regardless of case. Text and extensionless names get codes that
        // differ from these and from each other.
        assertEquals(7, FileUtil.fileType(new File("a.PDF")));
        assertEquals(5, FileUtil.fileType(new File("a.xls")));
        assertEquals(5, FileUtil.fileType(new File("a.xlsx")));
        assertEquals(11, FileUtil.fileType(new File("a.doc")));
        assertEquals(11, FileUtil.fileType(new File("a.docx")));
        assertEquals(8, FileUtil.fileType(new File("a.ppt")));
        assertEquals(8, FileUtil.fileType(new File("a.pptx")));
        int text = FileUtil.fileType(new File("a.txt"));
        int other = FileUtil.fileType(new File("pdf"));
        assertNotEquals(other, text);
        for (int code : new int[]{5, 7, 8, 11}) {
            assertNotEquals(code, text);
            assertNotEquals(code, other);
        }

        // Sizes step by 1024 with one decimal above bytes, so 1536 / 1024 gives 1.5 KB, while byte
        // counts stay whole.
        assertEquals("0 B", FileUtil.convertFileSize(0));
        assertEquals("1023 B", FileUtil.convertFileSize(1023));
        assertEquals("1.5 KB", FileUtil.convertFileSize(1536));
        assertEquals("5.0 MB", FileUtil.convertFileSize(5L * 1024 * 1024));
        assertEquals("2.0 GB", FileUtil.convertFileSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void recentsAreNewestFirstOnceAndOnlyExisting() throws Exception {
        File a = SampleDocs.text(storage, "a.txt", 1);
        File b = SampleDocs.text(storage, "b.txt", 1);
        File c = SampleDocs.text(storage, "c.txt", 1);
        StorageUtil storageUtil = new StorageUtil(RuntimeEnvironment.getApplication());
        // The order added is a, b, c, a, and b is then deleted. A fresh StorageUtil therefore
        // returns a (newest) then c, with a listed once and the missing b dropped.
        for (File file : new File[]{a, b, c, a}) storageUtil.addRecent(RuntimeEnvironment.getApplication(), file);
        assertTrue(b.delete());
        assertEquals(List.of(a, c), new StorageUtil(RuntimeEnvironment.getApplication()).getRecent(RuntimeEnvironment.getApplication()));
    }
}
