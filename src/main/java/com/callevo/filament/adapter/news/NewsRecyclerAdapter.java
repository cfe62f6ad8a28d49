/*
 * Adapter for the news list. It only inflates item_layout_news and wraps it in the shared
 * NewsViewHolder, which does all the binding, while the base adapter holds the NewsBean list.
 */
package com.callevo.filament.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.filament.R;
import com.callevo.filament.entity.news.NewsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder, NewsBean> {

    public NewsRecyclerAdapter(Context context, List<NewsBean> entityList) {
        super(context, entityList);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_news, parent, false);
        return new NewsViewHolder(view);
    }
}
