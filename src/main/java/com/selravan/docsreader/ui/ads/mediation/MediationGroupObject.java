/*
 * Plain holder for one mediation group: a list of MediaObject entries for splash, another for
 * full_xen, and an iron_id string.
 */
package com.selravan.docsreader.ui.ads.mediation;

import java.util.ArrayList;

public class MediationGroupObject {
    /**
     * Lists start empty, so getters return non-null until a setter stores null; setters keep the
     * caller's list itself.
     */
    private ArrayList<MediaObject> splash = new ArrayList<>();

    private ArrayList<MediaObject> full_xen = new ArrayList<>();

    private String iron_id;

    public ArrayList<MediaObject> getSplash() {
        return splash;
    }

    public void setSplash(ArrayList<MediaObject> splash) {
        this.splash = splash;
    }

    public ArrayList<MediaObject> getFull_xen() {
        return full_xen;
    }

    public void setFull_xen(ArrayList<MediaObject> full_xen) {
        this.full_xen = full_xen;
    }

    public String getIron_id() {
        return iron_id;
    }

    public void setIron_id(String iron_id) {
        this.iron_id = iron_id;
    }
}
