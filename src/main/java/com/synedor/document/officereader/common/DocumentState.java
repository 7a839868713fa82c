/*
 * Holds one document's saved state as plain fields behind getters and setters, with no checks on
 * any value, alongside the list of BannerConfig placements shown with that document. Fields that
 * are never set keep Java's defaults: null for the strings and the list, 0 for the numbers, false
 * for the flags.
 */
package com.synedor.document.officereader.common;

import com.synedor.document.officereader.banner.BannerConfig;

import java.util.ArrayList;

/**
 * The saved state of one document, with its banner placements.
 */
public class DocumentState {
    private String path;
    private String name;
    private int zoom;
    /**
     * Kept apart from totalPages: neither setter writes the other field, so the two counts can
     * differ.
     */
    private int pageCount;
    private boolean loaded;
    private boolean visible;
    private int totalPages;
    private int currentPage;
    /**
     * setItems keeps the caller's list object and getItems returns that same object, so a change
     * made through either reference is seen by both.
     */
    private ArrayList<BannerConfig> items;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public ArrayList<BannerConfig> getItems() {
        return items;
    }

    public void setItems(ArrayList<BannerConfig> items) {
        this.items = items;
    }
}
