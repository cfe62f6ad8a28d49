/*
 * Adapter for the video list. Each row holds a title TextView and a JCVideoPlayerStandard.
 * onCreateViewHolder inflates the row layout, and setEntityView fills a holder from one
 * VideoInformationBean: the title, the player's source and title, and a cover image in the
 * player's thumbnail view.
 */
package com.callevo.filament.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.video.entity.VideoInformationBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频列表:标题和播放器
 */
public class VideoInformationRecyclerAdapter extends BaseRecyclerViewAdapter<VideoInformationRecyclerAdapter.VideoInformationViewHolder, VideoInformationBean> {

    public VideoInformationRecyclerAdapter(Context context, List<VideoInformationBean> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public VideoInformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view. RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_video_information, parent, false);
        return new VideoInformationViewHolder(view);
    }

    public static class VideoInformationViewHolder extends BaseRecyclerViewHolder<VideoInformationBean> {
        private final TextView mTvTitle;
        private final JCVideoPlayerStandard mVideoPlayer;

        public VideoInformationViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each rebind reuses them instead of searching
            // the row again.
            mTvTitle = itemView.findViewById(R.id.id_tv_title);
            mVideoPlayer = itemView.findViewById(R.id.id_jc_video_player);
        }

        @Override
        public void setEntityView(VideoInformationBean entity) {
            mTvTitle.setText(entity.getTitle());
            // The player is set up again on every bind, so a reused holder plays the bean now
            // bound and not the earlier one.
            mVideoPlayer.setUp(entity.getVideoUrl(), 0, entity.getTitle());
            // The cover goes into the player's own thumbnail view, not a separate ImageView.
            ImageLoaderManager.loadImage(itemView.getContext(), entity.getPic(), mVideoPlayer.thumbImageView);
        }
    }
}
