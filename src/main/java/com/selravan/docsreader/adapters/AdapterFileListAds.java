/*
 * Shows a list of File objects in a RecyclerView, one item_file2 row per entry. The constructor
 * keeps the caller's list itself, not a copy, and getItemCount and every bind read that same list,
 * so changes the caller makes to it are seen on the next count or bind. Every position reports the
 * CONTENT view type, so onCreateViewHolder always inflates the same layout and bindDataTypeView
 * can cast each holder to MyViewHolder. Binding picks the type icon from FileUtil.fileType, fills
 * in name and size, and sends card taps to the listener with the list and the position.
 */
package com.selravan.docsreader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selravan.docsreader.R;
import com.selravan.docsreader.interfaces.IOnItemClickListener;
import com.selravan.docsreader.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterFileListAds extends RecyclerView.Adapter {

    private int imagePath;
    private Context context;
    private ArrayList<File> allFilePaths;
    private String extension;
    private static final int CONTENT = 0;
    private static final int AD = 1;
    private IOnItemClickListener mIOnItemClickListener;
    private List<File> mListFileUtil;


    /**
     * list may be null, in which case getItemCount reports 0 and no row is ever bound.
     */
    public AdapterFileListAds(ArrayList<File> list, int imagePath, Context context, String extension, IOnItemClickListener mIOnItemClickListener) {
        allFilePaths = list;
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnItemClickListener = mIOnItemClickListener;
        mListFileUtil = list;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file2, parent, false);
        return new MyViewHolder(view);

    }




    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindDataTypeView(holder, position);
    }

    /**
     * A null entry is skipped entirely, so its recycled holder keeps the text, icons and click
     * listener it showed for an earlier position.
     */
    private void bindDataTypeView(final RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;
        File file = this.mListFileUtil.get(position);
        if (file != null) {

            switch (FileUtil.fileType(file)) {
                // Both image views get the same drawable; codes other than these four take the text
                // icon.
                case FileUtil.TYPE_PDF:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_pdf);
                    viewHolder.imgFile.setImageResource(R.drawable.file_pdf);
                    break;
                case FileUtil.TYPE_EXCEL:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_excel);
                    viewHolder.imgFile.setImageResource(R.drawable.file_excel);
                    break;
                case FileUtil.TYPE_WORD:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_word);
                    viewHolder.imgFile.setImageResource(R.drawable.file_word);
                    break;
                case FileUtil.TYPE_PPT:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_ppt);
                    viewHolder.imgFile.setImageResource(R.drawable.file_ppt);
                    break;
                default:
                    viewHolder.ivFileType.setImageResource(R.drawable.ic_txt);
                    viewHolder.imgFile.setImageResource(R.drawable.ic_txt);
                    break;
            }

            viewHolder.tvFileName.setText(file.getName());
            viewHolder.tvFileName.setSelected(true);
            // File.length returns 0 for a file that no longer exists, so such a row shows the
            // converted size of zero instead of failing.
            viewHolder.tvFileDetail.setText(FileUtil.convertFileSize(file.length()));
            // The listener captures the position at bind time and is handed the whole list, so the
            // receiver looks up the tapped File itself; with a null listener, taps do nothing.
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
        return mListFileUtil != null ? mListFileUtil.size() : 0 ;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT;
    }

    /**
     * Finds the row's child views once per inflated layout, so each bind reuses them instead of
     * searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType;
        public ImageView imgFile;
        public TextView tvFileDetail;
        public TextView tvFileName;
        public CardView rllContainer;

        MyViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.iv_file_type);
            imgFile = view.findViewById(R.id.img_file);
            tvFileDetail = view.findViewById(R.id.tv_file_detail);
            tvFileName = view.findViewById(R.id.tv_file_name);
            rllContainer = view.findViewById(R.id.rll_container);



        }
    }
}
