package com.synedor.document.officereader.ads2;

/**
 * One document placement as the remote config describes it.
 */
public class DocumentInfo {
    private String title;
    private String subtitle;
    private String description;
    private String icon;
    private String coverImage;
    private String link;
    private String buttonText;
    private String category;
    private String packageName;
    private String storeUrl;
    private String clickUrl;
    private int priority;
    private int size;
    private boolean visible;
    private String id;
    private int count;
    private String host;
    private int rating;
    private int level;
    private String details;
    private int position;
    private String body;
    private String header;
    private int duration;
    private int delay;
    private int order;
    private int slot;
    private int kind;
    private boolean adUnit;
    private int iconMode;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The icon that setIcon stores.
     */
    public String getIconUrl() {
        return icon;
    }

    public boolean getAdUnit() {
        return adUnit;
    }

    public int getIconMode() {
        return iconMode;
    }
}
