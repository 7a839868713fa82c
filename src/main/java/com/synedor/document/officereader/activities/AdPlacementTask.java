package com.synedor.document.officereader.activities;

import com.synedor.document.officereader.ads2.DocumentInfo;
import com.synedor.document.officereader.listeners.ReaderSettings;

import java.util.ArrayList;

/**
 * One placement being shown: the screen, its position in the placement list, the settings and the
 * list itself.
 */
class AdPlacementTask {
    final OfficeDetailReaderActivity activity;
    final int position;
    final ReaderSettings params;
    final ArrayList<DocumentInfo> placements;

    AdPlacementTask(OfficeDetailReaderActivity activity, int position, ReaderSettings params, ArrayList<DocumentInfo> placements) {
        this.activity = activity;
        this.position = position;
        this.params = params;
        this.placements = placements;
    }
}
