/*
 * Binds one NewsBean into a news row: the title as it is, the source after a 来源： prefix, and the
 * update time formatted by DateUtils.
 */
package com.callevo.filament.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.news.NewsBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class NewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {

    TextView mTvTitle, mTvSource, mTvTime;

    public NewsViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mTvSource = view.findViewById(R.id.id_tv_source);
        mTvTime = view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(NewsBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvSource.setText("来源：" + entity.getSource());
        // The pattern keeps only the year-month-day part of the update time.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
    }
}
