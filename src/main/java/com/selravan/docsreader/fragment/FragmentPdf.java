/*
 * Presents the files held in FileUtil.mPdfFiles in a RecyclerView that switches between a
 * two-column grid and a one-column list. The host is taken as the click listener in onAttach.
 * onViewCreated then sets the status bar colour, hooks up the back and toggle buttons and tries
 * the grid. Each toggle installs a freshly built adapter that relays item and icon clicks to the
 * host. isTypeGrid tracks which mode is installed and so which way the next tap on iv_list
 * switches.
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

public class FragmentPdf extends Fragment implements View.OnClickListener {
    private RecyclerView rcvFile;
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;
    private IOnItemClickListener mIOnItemClickListener;
    /**
     * This holds the same list object as FileUtil.mPdfFiles, and both adapters are built on it. A
     * null value means neither layout installs an adapter.
     */
    private ArrayList<File> mListFile;
    /**
     * This is true while the grid adapter is installed. It changes only in changeToGrid and
     * changeToList, after each has set its adapter.
     */
    private boolean isTypeGrid = true;
    private ImageButton imgBack;
    private ImageView imgChangeTypeList;
    private AdapterFileListNoAds mAdapterFileListNoAds;
    private RelativeLayout rllNoFile;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement IOnItemClickListener, or this cast throws ClassCastException.
        mIOnItemClickListener = (IOnItemClickListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_pdf, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListFile = FileUtil.mPdfFiles;
        // The status bar colour is set through MainActivity. The cast throws ClassCastException if
        // another activity hosts this fragment.
        int colorPrimary = getResources().getColor(R.color.color_red_dark);
        ((MainActivity) getActivity()).updateStatusBarColor(colorPrimary);
        rcvFile = view.findViewById(R.id.recyclerView);

        // The animation is set on the RecyclerView once here and replayed by every layout switch.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.list_layout_controller);
        rcvFile.setLayoutAnimation(controller);
        imgBack = view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
        imgChangeTypeList = view.findViewById(R.id.iv_list);
        imgChangeTypeList.setOnClickListener(this);
        rllNoFile = view.findViewById(R.id.rll_no_file);
        // The grid is attempted first, which agrees with isTypeGrid starting as true.
        changeToGrid();
    }

    private void changeToGrid() {
        // A null or empty list only shows the no-file view; isTypeGrid and the adapter stay as
        // they were.
        if (mListFile != null && mListFile.size() > 0) {
            rllNoFile.setVisibility(View.GONE);
            // The grid has two spans, so file items appear two per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rcvFile.setLayoutManager(gridLayoutManager);
            // A fresh adapter is created for every switch to grid. Its callbacks forward item and
            // icon clicks to the listener kept from onAttach.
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
            // RecyclerView is told its size does not depend on adapter content, so content changes
            // skip re-measuring it.
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(mAdapterFileListNoAds);
            // Positions for which isAdsView is true take the full row. For example, with 2 spans
            // such a position returns 2 and sits alone, and every other position returns 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return (mAdapterFileListNoAds.isAdsView(i)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
            mAdapterFileListNoAds.notifyDataSetChanged();
            // The layout animation replays on the next layout pass so the new grid animates in.
            rcvFile.scheduleLayoutAnimation();
            isTypeGrid = true;
        } else {
            rllNoFile.setVisibility(View.VISIBLE);
        }
    }

    private void changeToList() {
        // Only null blocks this switch. An empty list still gets the list adapter and isTypeGrid
        // becomes false, while the no-file view is left as it was.
        if (mListFile != null) {
            rcvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list adapter is rebuilt on each switch and relays clicks to the host just as the
            // grid adapter does.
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
                // After the layout changes the icon is set to the mode that the next tap returns
                // to.
                changeToList();
                // The mode is re-read because the switch can be refused, on a null list or an
                // empty list for the grid. In that case the icon is not changed.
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
