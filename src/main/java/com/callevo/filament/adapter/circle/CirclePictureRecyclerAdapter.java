/*
 * Adapter for a post's media grid. Each entry is a URL string that is loaded into the picture
 * view. A play badge is shown on entries whose file type FormatUtils reports as video. The base
 * adapter holds the string list.
 */
package com.callevo.filament.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 圈子图片九宫格,视频排在第一个并显示播放标记
 */
public class CirclePictureRecyclerAdapter extends BaseRecyclerViewAdapter<CirclePictureRecyclerAdapter.CirclePictureViewHolder, String> {

    public CirclePictureRecyclerAdapter(Context context, List<String> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public CirclePictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_picture, parent, false);
        return new CirclePictureViewHolder(view);
    }

    public static class CirclePictureViewHolder extends BaseRecyclerViewHolder<String> {
        private final ImageView mIvPicture;
        /**
         * Overlays the picture view, and its visibility is set on every bind.
         */
        private final ImageView mIvPlay;

        public CirclePictureViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPicture = itemView.findViewById(R.id.id_iv_picture);
            mIvPlay = itemView.findViewById(R.id.id_iv_play);
        }

        @Override
        public void setEntityView(String entity) {
            ImageLoaderManager.loadImage(itemView.getContext(), entity, mIvPicture);
            // Always set to either VISIBLE or GONE, never left as it was, because a recycled
            // holder may still carry the badge from an earlier video entry.
            mIvPlay.setVisibility("video".equals(FormatUtils.getFileType(entity)) ? View.VISIBLE : View.GONE);
        }
    }
}
