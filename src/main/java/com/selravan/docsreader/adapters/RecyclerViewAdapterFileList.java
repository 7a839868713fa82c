/*
 * Shows a list of File objects as item_file rows holding a type icon, the name and the size. The
 * constructor copies the caller's entries into a new list, so later changes to the caller's list
 * do not affect this adapter. Every position reports CONTENT, so one layout is always inflated and
 * each holder can be cast to MyViewHolder. Row taps go to the listener's OnItemClick with the
 * adapter's own list and the bound position.
 */
package com.selravan.docsreader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterFileList extends RecyclerView.Adapter {

    private int imagePath;
    private Context context;
    private String extension;
    private static final int CONTENT = 0;
    private static final int AD = 1;
    private IOnItemClickListener mIOnItemClickListener;
    private List<File> mListFileUtil;

    /**
     * Every size branch ends with each entry of list copied in order, nulls included, and a null
     * or empty list gives an empty adapter. For example, a two-entry list takes the second branch
     * and adds indices 0 and 1.
     */
    public RecyclerViewAdapterFileList(ArrayList<File> list, int imagePath, Context context, String extension, IOnItemClickListener mIOnItemClickListener) {
        mListFileUtil = new ArrayList<>();
        if(list != null){
            if(list.size() == 1){
                mListFileUtil.add(list.get(0));
            }else if(list.size() == 2){
                mListFileUtil.add(list.get(0));
                mListFileUtil.add(list.get(1));
            }else if(list.size() > 2) {
                for (int i = 0; i < list.size(); i++) {
                    mListFileUtil.add(list.get(i));
                }
            }
        }

        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnItemClickListener = mIOnItemClickListener;
    }





    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new MyViewHolder(view);

    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindDataTypeView(holder, position);
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;
        File file = this.mListFileUtil.get(position);
        // A null entry is skipped, so its recycled holder keeps an earlier row's text and
        // listener.
        if (file != null) {

            // With no default branch, a type code other than these four leaves ivFileType showing
            // its previous image, either the layout's or one from an earlier bind of a recycled
            // holder.
            switch (FileUtil.fileType(file)) {
                case FileUtil.TYPE_PDF:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_pdf);
                    break;
                case FileUtil.TYPE_EXCEL:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_excel);
                    break;
                case FileUtil.TYPE_WORD:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_word);
                    break;
                case FileUtil.TYPE_PPT:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_ppt);
                    break;
            }

            viewHolder.tvFileName.setText(file.getName());
            // File.length returns 0 for a missing file, so the row shows the converted size of
            // zero.
            viewHolder.tvFileDetail.setText(FileUtil.convertFileSize(file.length()));
            // The position is fixed at bind time and paired with this adapter's copied list; with
            // a null listener, taps do nothing.
            viewHolder.rllContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(v, mListFileUtil, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mListFileUtil != null ? mListFileUtil.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType;
        public TextView tvFileDetail;
        public TextView tvFileName;
        public RelativeLayout rllContainer;

        MyViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.iv_file_type);
            tvFileDetail = view.findViewById(R.id.tv_file_detail);
            tvFileName = view.findViewById(R.id.tv_file_name);
            rllContainer = view.findViewById(R.id.rll_container);
        }
    }
}
