/*
 * Holds the reader's layout settings from the remote config as fields that are set one at a time,
 * together with the list of DocumentInfo placements. No setter checks its input, so nulls, zeros
 * and negative values are stored as given, and unset fields keep 0 or null. In the shown code,
 * items is the only field that is read back, through getItems.
 */
package com.synedor.document.officereader.listeners;

import com.synedor.document.officereader.ads2.DocumentInfo;

import java.util.ArrayList;

/**
 * The reader's layout settings from the remote config, with its document placements.
 */
public class ReaderSettings {
    private int width;
    private int height;
    private int depth;
    private int margin;
    private int offset;
    private int count;
    private int startIndex;
    private int zoom;
    private int rotation;
    private int flags;
    private String name;
    private String path;
    private int pageCount;
    /**
     * A separate list from items; setting one never changes the other.
     */
    private ArrayList<String> titles;
    /**
     * setItems keeps the caller's list object, so later changes to that list show through
     * getItems.
     */
    private ArrayList<DocumentInfo> items;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setItems(ArrayList<DocumentInfo> items) {
        this.items = items;
    }

    /**
     * Returns null until setItems has been called.
     */
    public ArrayList<DocumentInfo> getItems() {
        return items;
    }
}
