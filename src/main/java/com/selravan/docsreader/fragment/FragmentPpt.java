/*
 * Lists the PowerPoint files held in FileUtil.mPowerPointFiles in a RecyclerView that the user can
 * switch between a two-column grid and a single-column list. onViewCreated tints the status bar
 * through MainActivity, wires the back and toggle buttons, and opens in grid mode. onClick
 * alternates between changeToGrid and changeToList; each builds a fresh adapter over the same list
 * and records the mode in isTypeGrid only when the switch succeeds. Item and icon taps from either
 * adapter are forwarded to the host activity's listener captured in onAttach.
 */
package com.selravan.docsreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.adapters.AdapterFileListNoAds;
import com.selravan.docsreader.adapters.RecyclerViewAdapterFileList;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.ui.activities.MainActivity;
import com.selravan.docsreader.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentPpt extends Fragment implements View.OnClickListener {
    private IOnItemClickListener mIOnItemClickListener;
    private ArrayList<File> mListFile;
    private RecyclerView rcvFile;
    private ImageButton imgBack;
    private ImageView imgChangeTypeList;
    /**
     * Mode currently on screen. onClick reads it to choose the other mode, and it is written only
     * at the end of a successful changeToGrid or changeToList.
     */
    private boolean isTypeGrid = true;
    /**
     * List-mode adapter, replaced by a new instance each time changeToList runs.
     */
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;

    private RelativeLayout rllNoFile;
    /**
     * Grid-mode adapter, replaced on each successful changeToGrid; the span lookup reads this
     * field when layout runs.
     */
    private AdapterFileListNoAds mAdapterFileListNoAds;

    /**
     * The host activity must implement IOnItemClickListener, or this cast throws ClassCastException
     * on attach.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        mIOnItemClickListener = (IOnItemClickListener) context;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ppt, container, false);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ((MainActivity) getActivity()).updateStatusBarColor(getResources().getColor(R.color.color_orange_dark));

        // Holds the shared FileUtil.mPowerPointFiles list itself, not a copy, so it shows whatever
        // that list holds when the view is built. It may be null.
        mListFile = FileUtil.mPowerPointFiles;

        rcvFile = view.findViewById(R.id.recyclerView);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.list_layout_controller);
        // Set before the first changeToGrid so the initial fill is animated too.
        rcvFile.setLayoutAnimation(controller);

        imgBack = view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button acts like the system back key by calling the activity's
                // onBackPressed.
                getActivity().onBackPressed();
            }
        });
        imgChangeTypeList = view.findViewById(R.id.iv_list);
        // The fragment is the listener, and onClick acts only on the iv_list id.
        imgChangeTypeList.setOnClickListener(this);

        rllNoFile = view.findViewById(R.id.rll_no_file);
        // Grid is the starting mode, matching the initial isTypeGrid of true.
        changeToGrid();

    }


    /**
     * Builds a new grid adapter on every call. With a null or empty list only the no-file view is
     * shown, and the layout manager, adapter and isTypeGrid stay as they were.
     */
    private void changeToGrid() {
        if (mListFile != null && mListFile.size() > 0) {
            rllNoFile.setVisibility(View.GONE);
            // Two spans per row; the span lookup set below decides how many of them each item
            // takes.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rcvFile.setLayoutManager(gridLayoutManager);

            // The anonymous listener checks mIOnItemClickListener at tap time, so a tap arriving
            // while it is null is dropped.
            mAdapterFileListNoAds = new AdapterFileListNoAds(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnItemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> files, int position) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(view, files, position);
                    }
                }

                @Override
                public void OnIconClick(View view, List<File> files, int position) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnIconClick(view, files, position);
                    }
                }


            });
            // Declares that adapter changes never resize the RecyclerView itself, so it can skip
            // re-measuring its own bounds.
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(mAdapterFileListNoAds);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with span count 2, a position the adapter reports as an ad returns
                    // 2 and fills a whole row, while a file returns 1, so two files share each
                    // row.
                    return mAdapterFileListNoAds.isAdsView(position)
                            ? gridLayoutManager.getSpanCount()
                            : 1;//One Columns
                }
            });
            mAdapterFileListNoAds.notifyDataSetChanged();
            // Replays the layout animation set in onViewCreated on the next layout pass, so every
            // switch animates the items in.
            rcvFile.scheduleLayoutAnimation();
            isTypeGrid = true;
        } else {
            // The mode is left unchanged: coming from list mode, the list adapter stays attached
            // and isTypeGrid stays false, so onClick does not swap the icon.
            rllNoFile.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks only for null, so an empty list still switches to list mode. Unlike changeToGrid, it
     * never changes the visibility of rllNoFile.
     */
    private void changeToList() {
        if (mListFile != null){
            rcvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnItemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> files, int position) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(view, files, position);
                    }
                }

                @Override
                public void OnIconClick(View view, List<File> files, int position) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnIconClick(view, files, position);
                    }
                }


            });
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(recyclerViewAdapterFileList);
            recyclerViewAdapterFileList.notifyDataSetChanged();
            rcvFile.scheduleLayoutAnimation();
            // Set last, so onClick can tell that the switch took place.
            isTypeGrid = false;
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_list) {
            if (isTypeGrid) {
                changeToList();
                if (!isTypeGrid) {
                    // In list mode the icon shows the grid symbol, the mode the next tap switches
                    // to.
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid_type));
                }
            } else {
                changeToGrid();
                // The switch can fail when the list is null or empty, so the icon changes only
                // after isTypeGrid confirms that grid mode was applied.
                if (isTypeGrid) {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_list_black_24dp));
                }
            }
        }
    }
}
