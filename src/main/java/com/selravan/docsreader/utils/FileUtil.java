package com.selravan.docsreader.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The documents found on the device, by kind, and the scans that find them. Scans walk the folder
 * tree on an I/O thread and deliver their result on the main thread.
 */
public class FileUtil {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_EXCEL = 5;
    public static final int TYPE_PDF = 7;
    public static final int TYPE_PPT = 8;
    public static final int TYPE_WORD = 11;

    public static ArrayList<File> mPdfFiles = new ArrayList<>();
    public static ArrayList<File> mWordFiles = new ArrayList<>();
    public static ArrayList<File> mExcelFiles = new ArrayList<>();
    public static ArrayList<File> mPowerPointFiles = new ArrayList<>();
    public static ArrayList<File> mDocumentFile = new ArrayList<>();

    public static int fileType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        switch (extension) {
            case "pdf":
                return TYPE_PDF;
            case "xls":
            case "xlsx":
                return TYPE_EXCEL;
            case "doc":
            case "docx":
                return TYPE_WORD;
            case "ppt":
            case "pptx":
                return TYPE_PPT;
            case "txt":
                return TYPE_TEXT;
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * For example 512 gives "512 B", 1536 gives "1.5 KB" and 5 * 1024 * 1024 gives "5.0 MB".
     */
    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Walks dir and replaces the five lists with what it finds, then emits every document found.
     * Folders that cannot be listed are skipped.
     */
    public static Observable<ArrayList<File>> getLocalDocFiles(File dir, Context context) {
        return Observable.<ArrayList<File>>create(emitter -> {
            ArrayList<File> found = new ArrayList<>();
            collect(dir, "", found);
            ArrayList<File> pdf = new ArrayList<>(), word = new ArrayList<>(), excel = new ArrayList<>(),
                    ppt = new ArrayList<>(), text = new ArrayList<>();
            for (File file : found) {
                switch (fileType(file)) {
                    case TYPE_PDF:
                        pdf.add(file);
                        break;
                    case TYPE_WORD:
                        word.add(file);
                        break;
                    case TYPE_EXCEL:
                        excel.add(file);
                        break;
                    case TYPE_PPT:
                        ppt.add(file);
                        break;
                    default:
                        text.add(file);
                        break;
                }
            }
            mPdfFiles = pdf;
            mWordFiles = word;
            mExcelFiles = excel;
            mPowerPointFiles = ppt;
            mDocumentFile = text;
            emitter.onNext(found);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The documents under dir whose name contains query, ignoring case.
     */
    public static Observable<ArrayList<File>> searchFile(File dir, String query) {
        return Observable.<ArrayList<File>>create(emitter -> {
            ArrayList<File> found = new ArrayList<>();
            collect(dir, query.toLowerCase(Locale.ROOT), found);
            emitter.onNext(found);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void collect(File dir, String query, ArrayList<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            if (!dir.isDirectory()) throw new IllegalArgumentException("Not a folder: " + dir);
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, query, found);
            } else if (fileType(child) != TYPE_OTHER
                    && child.getName().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(child);
            }
        }
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
