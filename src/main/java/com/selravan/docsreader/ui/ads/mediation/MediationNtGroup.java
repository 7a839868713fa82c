/*
 * Holds a list of MediationNtBanner entries; it starts empty, and the setter keeps the given list
 * itself rather than a copy.
 */
package com.selravan.docsreader.ui.ads.mediation;

import java.util.ArrayList;

public class MediationNtGroup {
    private ArrayList<MediationNtBanner> mediationNtBanners = new ArrayList<>();

    public ArrayList<MediationNtBanner> getMediationNtBanners() {
        return mediationNtBanners;
    }

    public void setMediationNtBanners(ArrayList<MediationNtBanner> mediationNtBanners) {
        this.mediationNtBanners = mediationNtBanners;
    }
}
