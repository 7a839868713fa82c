/*
 * Builds minimal documents on disk for the tests. Office formats are described as a flat list of
 * entry name and content pairs that zip() packs into an archive, while PDF and text bodies become
 * bytes for write(). Both writers create the directory first and replace any file of the same
 * name, and oneOfEach puts one file of each kind in a single directory.
 */
package com.selravan.docsreader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes small real documents of each kind: a PDF with page objects, Office Open XML files with
 * slides, sheets or page breaks, and plain text.
 */
public class SampleDocs {
    public static File pdf(File dir, String name, int pages) throws IOException {
        // Object 1 is the page tree, whose /Count is pages. Page i gets object number i + 2, so
        // pages = 3 yields objects 2, 3 and 4, each pointing back to 1 0 R.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) {
            pdf.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        }
        return write(dir, name, pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    public static File docx(File dir, String name, String... pages) throws IOException {
        // A page break goes between each two texts inside one run. "Dear reader", "Regards" gives
        // two pages split by one break, and no texts gives an empty run.
        String body = String.join("<w:br w:type=\"page\"/>", pages);
        return zip(dir, name, "word/document.xml", "<w:document><w:body><w:p><w:r><w:t>" + body + "</w:t></w:r></w:p></w:body></w:document>");
    }

    public static File xlsx(File dir, String name, int sheets) throws IOException {
        return zip(dir, name, parts("xl/worksheets/sheet", sheets, "<worksheet><sheetData><row><c><v>%d</v></c></row></sheetData></worksheet>"));
    }

    public static File pptx(File dir, String name, int slides) throws IOException {
        return zip(dir, name, parts("ppt/slides/slide", slides, "<p:sld><a:t>Slide %d</a:t></p:sld>"));
    }

    /**
     * Returns names at even indices and contents at odd ones, numbered from 1: count = 2 gives
     * sheet1.xml, its XML with 1, sheet2.xml, its XML with 2.
     */
    private static String[] parts(String prefix, int count, String xml) {
        String[] parts = new String[count * 2];
        for (int i = 0; i < count; i++) {
            parts[2 * i] = prefix + (i + 1) + ".xml";
            parts[2 * i + 1] = String.format(xml, i + 1);
        }
        return parts;
    }

    public static File text(File dir, String name, int lines) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= lines; i++) text.append("line ").append(i).append('\n');
        return write(dir, name, text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One document of each kind, in dir. */
    public static void oneOfEach(File dir) throws IOException {
        pdf(dir, "guide.pdf", 3);
        docx(dir, "letter.docx", "Dear reader", "Regards");
        xlsx(dir, "budget.xlsx", 2);
        pptx(dir, "talk.pptx", 4);
        text(dir, "notes.txt", 50);
    }

    private static File zip(File dir, String name, String... entries) throws IOException {
        File file = new File(dir, name);
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries must come in name, content pairs, because an odd count reads past the end of
            // the array.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }

    private static File write(File dir, String name, byte[] bytes) throws IOException {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }
}
