package com.selravan.docsreader.ui.ads.ob;

/**
 * The single configured native ad: its network type and ad id.
 */
public class NtOb {
    private String type;
    private String id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
