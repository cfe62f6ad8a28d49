/*
 * Backs a list of search history entries, each shown as a single left-aligned 16sp TextView with
 * the entry's name. getView reuses rows through a ViewHolder stored in the view tag and rebinds
 * the click listener on every call. A tap hands the entry's type and name to the registered
 * OnMyItemClickListener, if one is set.
 */
package com.callevo.filament.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc  :搜索历史的适配器
 */

public class SearchHistoryAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The empty default is replaced by the constructor argument, which may be null; getCount then
     * reports zero.
     */
    private List<HistoryBean> mSelectDatas = new ArrayList<>();
    OnMyItemClickListener onMyItemClickListener;

    public SearchHistoryAdapter(Context mContext, List<HistoryBean> mData) {
        this.mContext = mContext;
        this.mSelectDatas = mData;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            holder = new ViewHolder();
            holder.mSelectTv = convertView.findViewById(R.id.id_tv_name);
            // Gravity and text size are set only when a row is first created, because recycled
            // rows keep them.
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // Replaced on each bind so the captured position matches the entry now shown in a recycled
        // row.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are silently ignored.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(), mSelectDatas.get(position).getName());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }

    /**
     * May be set or replaced at any time, because the field is read only when a tap happens.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
}
