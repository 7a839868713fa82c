/*
 * Lists the files held in FileUtil.mExcelFiles in a RecyclerView that can be toggled between a
 * two-column grid and a one-column list. onAttach keeps the host as the click listener.
 * onViewCreated sets the status bar colour, wires the back and toggle buttons and shows the grid
 * first. Every toggle creates a new adapter whose item and icon clicks are handed to the host.
 * isTypeGrid holds the installed mode and picks the direction of the next tap on iv_list.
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

public class FragmentExcel extends Fragment implements View.OnClickListener {
    private RecyclerView rcvFile;
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;
    private IOnItemClickListener mIOnItemClickListener;
    /**
     * This refers to the same list object as FileUtil.mExcelFiles, and both adapters are created
     * on it. If it is null, no adapter is ever installed.
     */
    private ArrayList<File> mListFile;
    /**
     * This is true while the grid adapter is in place. Only changeToGrid and changeToList change
     * it, each after setting its adapter.
     */
    private boolean isTypeGrid = true;
    private ImageButton imgBack;
    private ImageView imgChangeTypeList;
    private AdapterFileListNoAds mAdapterFileListNoAds;
    private RelativeLayout rllNoFile;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement IOnItemClickListener; any other host makes this cast throw.
        mIOnItemClickListener = (IOnItemClickListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, because the fragment manager places the returned view
        // into the container.
        View view = inflater.inflate(R.layout.fragment_excel, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host's status bar is recoloured through MainActivity. This cast throws
        // ClassCastException if another activity hosts the fragment.
        int colorPrimary = getResources().getColor(R.color.color_excel);
        ((MainActivity) getActivity()).updateStatusBarColor(colorPrimary);
        mListFile = FileUtil.mExcelFiles;
        rcvFile = view.findViewById(R.id.recyclerView);
        // The animation is loaded once and kept on the RecyclerView, and each layout change
        // replays it.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.list_layout_controller);
        rcvFile.setLayoutAnimation(controller);
        imgBack = view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping back forwards to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
        imgChangeTypeList = view.findViewById(R.id.iv_list);
        imgChangeTypeList.setOnClickListener(this);
        rllNoFile = view.findViewById(R.id.rll_no_file);
        // The initial isTypeGrid value is true, so the first switch always goes from grid to list.
        changeToGrid();
    }

    private void changeToGrid() {
        // With a null or empty list, only the no-file view is shown; isTypeGrid is not changed.
        if (mListFile != null && mListFile.size() > 0) {
            rllNoFile.setVisibility(View.GONE);
            // The grid has two spans, so ordinary file items are laid out two per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rcvFile.setLayoutManager(gridLayoutManager);
            // A new adapter is created on each switch to grid. Its item and icon callbacks pass
            // straight to the host listener from onAttach.
            mAdapterFileListNoAds = new AdapterFileListNoAds(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnItemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> data, int pos) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(view, data, pos);
                    }
                }

                @Override
                public void OnIconClick(View view, List<File> data, int pos) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnIconClick(view, data, pos);
                    }
                }
            });
            // The RecyclerView's own size is declared independent of its content, so adapter
            // updates need not re-measure it.
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(mAdapterFileListNoAds);
            // A position for which isAdsView is true fills the row. For example, with span count 2
            // it returns 2 and stands alone, while every other position returns 1 and shares a
            // row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return (mAdapterFileListNoAds.isAdsView(i)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
            mAdapterFileListNoAds.notifyDataSetChanged();
            // The stored layout animation runs on the next layout, so the switch is animated.
            rcvFile.scheduleLayoutAnimation();
            isTypeGrid = true;
        } else {
            rllNoFile.setVisibility(View.VISIBLE);
        }
    }

    private void changeToList() {
        // Only a null list stops this switch. An empty list still installs the list adapter and
        // clears isTypeGrid, and the no-file view's visibility is not touched.
        if (mListFile != null) {
            rcvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list adapter is rebuilt on every switch and forwards clicks to the host in the
            // same way as the grid adapter.
            recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnItemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> data, int pos) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(view, data, pos);
                    }
                }

                @Override
                public void OnIconClick(View view, List<File> data, int pos) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnIconClick(view, data, pos);
                    }
                }
            });
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(recyclerViewAdapterFileList);
            recyclerViewAdapterFileList.notifyDataSetChanged();
            rcvFile.scheduleLayoutAnimation();
            isTypeGrid = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_list) {
            if (isTypeGrid) {
                // After a switch the icon shows the mode that the next tap returns to.
                changeToList();
                // The mode is checked again because the switch may have been refused, on a null
                // list or an empty list for the grid. The icon then keeps its image.
                if (!isTypeGrid) {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid_type));
                }
            } else {
                changeToGrid();
                if (isTypeGrid) {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_list_black_24dp));
                }
            }
        }
    }
}
