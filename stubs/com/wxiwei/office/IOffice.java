// Stand-in for the office document engine, a renderer that is not rebuilt here. openFile reads the
// file on a worker thread into a plain text view of its pages, the page count taken from the
// file's content (PDF page objects, the slides, sheets or page breaks of an Office Open XML file,
// or 40 lines of text a page); a tap on the view turns to the next page. The callbacks run on the
// main thread. A file it cannot read leaves no view and no callback.
package com.wxiwei.office;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class IOffice {
    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern OOXML_PART = Pattern.compile("ppt/slides/slide\\d+\\.xml|xl/worksheets/sheet\\d+\\.xml|word/document\\.xml");
    private static final int LINES_PER_PAGE = 40;

    private final Control control = new Control();
    private byte aByte = 1;
    private PageView view;

    public abstract Activity getActivity();

    public abstract String getAppName();

    public abstract File getTemporaryDirectory();

    public void completeLayout() {
    }

    public boolean isChangePage() {
        return true;
    }

    public void openFileFinish() {
    }

    /** 1 for vertical page direction, 0 for horizontal, which centres the page text. */
    public void setaByte(byte aByte) {
        this.aByte = aByte;
    }

    public Control getControl() {
        return control;
    }

    public PageView getView() {
        return view;
    }

    public void openFile(String path) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> pages;
            try {
                pages = readPages(new File(path));
            } catch (IOException | RuntimeException e) {
                Log.w("IOffice", "cannot open " + path, e);
                return;
            }
            main.post(() -> {
                view = new PageView(pages);
                completeLayout();
                openFileFinish();
            });
        }).start();
    }

    private static List<String> readPages(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String latin = new String(bytes, StandardCharsets.ISO_8859_1);
        List<String> pages = new ArrayList<>();
        if (latin.startsWith("%PDF")) {
            Matcher matcher = PDF_PAGE.matcher(latin);
            while (matcher.find()) pages.add(file.getName() + "\n\nPage " + (pages.size() + 1));
        } else if (latin.startsWith("PK")) {
            TreeMap<String, String> parts = new TreeMap<>(Comparator.comparingInt(String::length).thenComparing(s -> s));
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (!OOXML_PART.matcher(entry.getName()).matches()) continue;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    zip.transferTo(out);
                    parts.put(entry.getName(), out.toString("UTF-8"));
                }
            }
            for (String xml : parts.values()) {
                for (String page : xml.split("<w:br w:type=\"page\"/>")) {
                    pages.add(page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                }
            }
        } else {
            String[] lines = new String(bytes, StandardCharsets.UTF_8).split("\n", -1);
            for (int i = 0; i < lines.length; i += LINES_PER_PAGE) {
                pages.add(String.join("\n", Arrays.copyOfRange(lines, i, Math.min(lines.length, i + LINES_PER_PAGE))));
            }
        }
        if (pages.isEmpty()) throw new IOException("no pages in " + file);
        return pages;
    }

    public class Control {
        /** 1-based, as the engine reports it. */
        public int getCurrentViewIndex() {
            return view == null ? 0 : view.current + 1;
        }
    }

    public class PageView extends TextView {
        private final List<String> pages;
        private int current = 0;

        PageView(List<String> pages) {
            super(getActivity());
            this.pages = pages;
            setText(pages.get(0));
            setGravity(aByte == 0 ? Gravity.CENTER : Gravity.TOP | Gravity.START);
            setOnClickListener(v -> {
                if (current + 1 < pages.size()) {
                    current++;
                    setText(pages.get(current));
                    isChangePage();
                }
            });
        }

        public int getPageCount() {
            return pages.size();
        }

        public void setZoom(float zoom, boolean repaint) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * zoom);
            if (repaint) invalidate();
        }
    }
}
