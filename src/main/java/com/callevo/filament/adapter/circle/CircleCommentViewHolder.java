/*
 * Shows one comment with its author's avatar, name, a time text and the comment body, and posts an
 * empty CircleCommentBus when the name is tapped. The constructor finds the views and wires the
 * name listener once, and setEntityView refills every view on each bind.
 */
package com.callevo.filament.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.bus.CircleCommentBus;
import com.callevo.filament.entity.circle.CircleCommentBean;
import com.callevo.filament.utlis.DateUtils;
import com.callevo.filament.utlis.TimeFormat;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    private final ImageView mIvHeadPortrait;
    private final TextView mTvRealname;
    private final TextView mTvTime;
    private final TextView mTvContent;

    public CircleCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        // Only the name view gets this listener, so onClick has just the id_tv_realname case to
        // handle.
        mTvRealname.setOnClickListener(this);
    }

    @Override
    public void setEntityView(CircleCommentBean entity) {
        // An empty avatar falls back to the bundled icon_share_logo image.
        if (StringUtils.isNotEmpty(entity.getUserAvatar())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getUserAvatar(), mIvHeadPortrait, 150);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvHeadPortrait, 150);
        }
        mTvRealname.setText(entity.getUserName());
        // createTime arrives as text and is parsed with the yyyy-MM-dd HH:mm:ss pattern into a
        // long. TimeFormat then builds the displayed text from that long through getDetailTime.
        long longTime = DateUtils.convertToLong(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        TimeFormat timeFormat = new TimeFormat(itemView.getContext(), longTime);
        mTvTime.setText(timeFormat.getDetailTime());
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View v) {
        // The posted CircleCommentBus carries no data, so subscribers learn only that some
        // comment's name was tapped, not which one.
        switch (v.getId()) {
            case R.id.id_tv_realname:
                if (NoDoubleClickUtils.isDoubleClick()) { // 快速点击判断
                    return;
                }
                EventBus.getDefault().post(new CircleCommentBus());
                break;

        }
    }
}
