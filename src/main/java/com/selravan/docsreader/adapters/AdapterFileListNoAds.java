/*
 * Shows a list of File objects as item_file_last_open rows, each with a type icon, a coloured type
 * label, the name, the size and an info icon. The caller's list itself is kept, not a copy, so
 * changes the caller makes to that list are seen on the next count or bind. Every position reports
 * CONTENT, so one layout is always inflated and every holder is a MyViewHolder. Binding maps
 * FileUtil.fileType to an icon and a label, then sends row taps to OnItemClick and info-icon taps
 * to OnIconClick, each with the list and the bound position.
 */
package com.selravan.docsreader.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.lid.lib.LabelTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterFileListNoAds extends RecyclerView.Adapter {

    private int imagePath;
    private Context context;
    private ArrayList<File> allFilePaths;
    private String extension;
    private static final int CONTENT = 0;
    private static final int AD = 1;
    private IOnItemClickListener mIOnItemClickListener;
    private List<File> mListFileUtil;


    /**
     * list may be null: getItemCount then returns 0, but isAdsView would throw
     * NullPointerException on the null list.
     */
    public AdapterFileListNoAds(ArrayList<File> list, int imagePath, Context context, String extension, IOnItemClickListener mIOnItemClickListener) {
        allFilePaths = list;
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnItemClickListener = mIOnItemClickListener;
        mListFileUtil = list;
    }

    /**
     * True where the entry at position is null, the same case bindDataTypeView skips; a position
     * outside the list throws IndexOutOfBoundsException.
     */
    public boolean isAdsView(int position){
        return mListFileUtil.get(position) == null;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_last_open, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindDataTypeView(holder, position);
    }

    private void bindDataTypeView(final RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // The list is shared with the caller, so shrinking it without updating the RecyclerView
        // can make this get throw for a position that is no longer valid.
        File file = this.mListFileUtil.get(position);
        // A null entry is skipped, so its recycled holder keeps the icons, label, text and
        // listeners from an earlier position.
        if (file != null) {

            switch (FileUtil.fileType(file)) {
                // Color.parseColor throws on a malformed string, so the label colours must stay in
                // #RRGGBB form. Codes other than these four take the default text icon and
                // label.
                case FileUtil.TYPE_PDF:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_pdf);
                    viewHolder.imgFile.setImageResource(R.drawable.file_pdf);
                    viewHolder.lbView.setLabelBackgroundColor(Color.parseColor("#ff3d00"));
                    viewHolder.lbView.setLabelText("PDF");
                    break;
                case FileUtil.TYPE_EXCEL:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_excel);
                    viewHolder.imgFile.setImageResource(R.drawable.file_excel);
                    viewHolder.lbView.setLabelBackgroundColor(Color.parseColor("#00897b"));
                    viewHolder.lbView.setLabelText("XLSX");
                    break;
                case FileUtil.TYPE_WORD:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_word);
                    viewHolder.imgFile.setImageResource(R.drawable.file_word);
                    viewHolder.lbView.setLabelBackgroundColor(Color.parseColor("#03A9F4"));
                    viewHolder.lbView.setLabelText("DOCX");
                    break;
                case FileUtil.TYPE_PPT:
                    viewHolder.ivFileType.setImageResource(R.drawable.file_ppt);
                    viewHolder.imgFile.setImageResource(R.drawable.file_ppt);
                    viewHolder.lbView.setLabelBackgroundColor(Color.parseColor("#ff6e40"));
                    viewHolder.lbView.setLabelText("PPT");
                    break;
                default:
                    viewHolder.ivFileType.setImageResource(R.drawable.ic_txt);
                    viewHolder.imgFile.setImageResource(R.drawable.ic_txt);
                    viewHolder.lbView.setLabelBackgroundColor(Color.parseColor("#9B0749"));
                    viewHolder.lbView.setLabelText("Text");
                    break;
            }

            viewHolder.tvFileName.setText(file.getName());
            viewHolder.tvFileName.setSelected(true);
            // File.length returns 0 for a missing file, so the row shows the converted size of
            // zero.
            viewHolder.tvFileDetail.setText(FileUtil.convertFileSize(file.length()));
            // The position is captured when the row is bound, and the list passed is the caller's
            // own, so the receiver sees any later changes to that list.
            viewHolder.rllContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnItemClick(v, mListFileUtil, position);
                    }
                }
            });

            // Taps on the info icon go to OnIconClick instead of OnItemClick; with a null
            // listener, they are ignored.
            viewHolder.imgInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.OnIconClick(v, mListFileUtil, position);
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
     * Finds the seven child views once per inflated row so binds reuse them; every id must exist
     * in item_file_last_open.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType;
        public ImageView imgFile;
        public TextView tvFileDetail;
        public TextView tvFileName;
        public RelativeLayout rllContainer;
        public LabelTextView lbView;
        public ImageView imgInfo;

        MyViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.iv_file_type);
            imgFile = view.findViewById(R.id.img_file);
            tvFileDetail = view.findViewById(R.id.tv_file_detail);
            tvFileName = view.findViewById(R.id.tv_file_name);
            rllContainer = view.findViewById(R.id.rll_container);
            lbView = view.findViewById(R.id.lbView);
            imgInfo = view.findViewById(R.id.img_info);



        }
    }
}
