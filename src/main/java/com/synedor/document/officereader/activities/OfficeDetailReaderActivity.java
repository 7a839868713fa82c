package com.synedor.document.officereader.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.synedor.document.officereader.ads2.DocumentInfo;
import com.synedor.document.officereader.banner.DocumentBannerView;
import com.synedor.document.officereader.config.ConfigLoader;
import com.synedor.document.officereader.dialog.ReceiverRegistrar;
import com.synedor.document.officereader.listeners.ReaderSettings;

import java.util.ArrayList;

/**
 * Shows the document placements of the remote config, one after another, in two slots.
 */
public class OfficeDetailReaderActivity extends Activity {
    public static ReceiverRegistrar adLoader;
    public static boolean shouldShowAd = false;
    public static boolean isLaunched = false;
    public static boolean isPendingReset = false;
    public static boolean isReady = false;
    public static int resumeCounter = 0;
    public static String filePath;
    public static OfficeDetailReaderActivity instance;

    boolean firstLoaded = false;
    boolean secondLoaded = false;
    int loadedCount = 0;
    private FrameLayout primarySlot;
    private FrameLayout secondarySlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (getIntent().getData() != null) {
            filePath = getIntent().getData().getPath();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        primarySlot = new FrameLayout(this);
        secondarySlot = new FrameLayout(this);
        root.addView(primarySlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(secondarySlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        ConfigLoader.getInstance().loadConfig(this, session -> {
            isReady = session != null && session.getCache() != null && session.getCache().getItems() != null;
            if (isReady) {
                loadPlacement(this, 0, session.getCache(), session.getCache().getItems());
            } else {
                finishWithCode(RESULT_CANCELED);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void finishWithCode(int code) {
        setResult(code);
        finish();
    }

    /**
     * Shows the placement at position, or finishes when the list has no more.
     */
    static void loadPlacement(OfficeDetailReaderActivity activity, int position, ReaderSettings params, ArrayList<DocumentInfo> placements) {
        if (position >= placements.size()) {
            activity.finishWithCode(RESULT_OK);
            return;
        }
        activity.firstLoaded = false;
        activity.secondLoaded = false;
        activity.loadedCount = 0;
        activity.removeAdViews();
        AdPlacementTask task = new AdPlacementTask(activity, position, params, placements);
        addPrimaryView(new DocumentBannerView(activity, placements.get(position), new DocumentEventListener(task, 0)));
    }

    static void onPlacementShown(OfficeDetailReaderActivity activity, String name) {
        activity.setTitle(name);
    }

    static String describeState(OfficeDetailReaderActivity activity) {
        return "loaded=" + activity.loadedCount + " first=" + activity.firstLoaded + " second=" + activity.secondLoaded;
    }

    static void addPrimaryView(ViewGroup group) {
        instance.primarySlot.addView(group);
    }

    static void addSecondaryView(ViewGroup group) {
        instance.secondarySlot.addView(group);
    }

    public void removeAdViews() {
        primarySlot.removeAllViews();
        secondarySlot.removeAllViews();
    }
}
