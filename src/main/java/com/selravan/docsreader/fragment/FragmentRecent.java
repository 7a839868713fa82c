/*
 * Shows the recently opened files in one vertical list. onCreateView inflates the layout and sets
 * mList to an empty placeholder. onViewCreated replaces it with the result of
 * StorageUtil.getRecent and builds a list adapter over it. Item and icon taps are forwarded to the
 * host activity's listener captured in onAttach. There is no grid mode and no no-file view.
 */
package com.selravan.docsreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.adapters.RecyclerViewAdapterFileList;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.ui.activities.App;
import com.selravan.docsreader.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentRecent extends Fragment {
    private IOnItemClickListener mIOnItemClickListener;
    private ArrayList<File> mList;
    private ImageButton imgBack;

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
        // Placeholder only; onViewCreated replaces it before any adapter reads it.
        mList = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_recent, container, false);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the application context from App for both the constructor and the argument, not the
        // fragment's context. The result goes straight to the adapter without a null or empty
        // check.
        mList = new StorageUtil(App.getAppContext()).getRecent(App.getAppContext());
        // Each forwarder checks mIOnItemClickListener at tap time and drops the tap if it is null.
        RecyclerViewAdapterFileList list = new RecyclerViewAdapterFileList(mList, R.drawable.file_folder, getContext(), "excel", new IOnItemClickListener() {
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
        RecyclerView rcvFile = view.findViewById(R.id.recyclerView);
        rcvFile.setHasFixedSize(true);
        rcvFile.setAdapter(list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is set above and the layout manager here, both within this call, so the list
        // has both before the first layout pass.
        rcvFile.setLayoutManager(mLayoutManager);
        imgBack = view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button calls the activity's onBackPressed, just like the system back
                // key.
                getActivity().onBackPressed();
            }
        });
    }


}
