package com.selravan.docsreader.ui.ads.mediation;

/**
 * One entry of a full-screen mediation list: the network, the ad type, the ad id and whether it
 * may be shown.
 */
public class MediaObject {
    private String type_net;
    private String type_ads;
    private String id;
    private boolean is_show;

    public String getType_net() {
        return type_net;
    }

    public void setType_net(String type_net) {
        this.type_net = type_net;
    }

    public String getType_ads() {
        return type_ads;
    }

    public void setType_ads(String type_ads) {
        this.type_ads = type_ads;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
