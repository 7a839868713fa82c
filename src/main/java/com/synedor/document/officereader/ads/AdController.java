package com.synedor.document.officereader.ads;

import com.synedor.document.officereader.activities.OfficeDetailReaderActivity;

/**
 * Clears the document placements shown by the reader screen.
 */
public class AdController {
    private static AdController instance;

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void removeAdViews() {
        OfficeDetailReaderActivity activity = OfficeDetailReaderActivity.instance;
        if (activity != null) {
            activity.removeAdViews();
        }
    }
}
