package com.selravan.docsreader.interfaces;

import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Taps on a file row: the whole row, or its info icon. Both pass the adapter's list and the row.
 */
public interface IOnItemClickListener {
    void OnItemClick(View view, List<File> files, int position);

    void OnIconClick(View view, List<File> files, int position);
}
