package com.selravan.docsreader.base;

/**
 * Intent keys: the viewer reads a Bundle stored under BUNDLE that holds FILE_PATH and, when the
 * file came from another app, ISFROM_HANDLE.
 */
public class Constants {
    public static final String BUNDLE = "bundle";
    public static final String FILE_PATH = "file_path";
    public static final String ISFROM_HANDLE = "isfrom_handle";
}
