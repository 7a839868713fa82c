/*
 * Holds one banner's settings as a plain mutable bean of three strings, four ints and two flags,
 * stored and returned through getters and setters with no checks or derived values.
 */
package com.synedor.document.officereader.banner;

public class BannerConfig {

    private int count;
    private int index;
    private int priority;
    private int limit;


    private boolean visible;
    /**
     * loaded is set to false explicitly, which matches the default; visible is false and the ints
     * are 0 until their setters run.
     */
    private boolean loaded = false;

    private String title;
    private String subtitle;
    /**
     * The strings stay null until set, and setters accept null or any text unchanged.
     */
    private String url;

    // Getters and setters
    public String getTitle() {
        return title;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;

    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getIndex()
    {
        return index;
    }
    public boolean isLoaded() {
        return loaded;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public int getLimit() {
        return limit;
    }

}
