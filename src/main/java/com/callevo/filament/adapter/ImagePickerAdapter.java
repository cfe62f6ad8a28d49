/*
 * Grid adapter for picked images. Each entry of mImages is shown as an image, and while fewer than
 * maxImgCount are picked, one add cell follows them. All clicks go to a single listener, which
 * gets the adapter position for an image and -1 for the add cell, so the caller can tell them
 * apart by position alone.
 */
package com.callevo.filament.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.R;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 发布图片九宫格：已选图片后跟一个添加按钮（未满 maxImgCount 张时），点添加按钮回调位置 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private final Context mContext;
    private final int maxImgCount;
    /**
     * Holds the caller's list by reference. setImages swaps in a new list and redraws every cell.
     */
    private List<String> mImages;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<String> images, int maxImgCount) {
        this.mContext = context;
        this.mImages = images;
        this.maxImgCount = maxImgCount;
    }

    public void setImages(List<String> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example with maxImgCount 9: 3 images give 4 cells, the last being the add cell. 9 images
     * give 9 cells and no add cell.
     */
    @Override
    public int getItemCount() {
        // 未满时多一个添加按钮
        return mImages.size() < maxImgCount ? mImages.size() + 1 : maxImgCount;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Any position past the last image is the add cell, and the count rule allows at most one.
        boolean add = position >= mImages.size();
        if (add) {
            ImageLoaderManager.loadImage(mContext, R.drawable.selector_image_add, holder.mIvImg);
        } else {
            ImageLoaderManager.loadImage(mContext, mImages.get(position), holder.mIvImg);
        }
        // add is fixed when the cell is bound. An image's index is read at click time through
        // getAdapterPosition, so it stays correct after items move.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, add ? -1 : holder.getAdapterPosition());
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.id_iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
