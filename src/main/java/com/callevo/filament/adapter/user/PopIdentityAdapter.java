/*
 * Lists identity entries by name, one item_pop_list row each, and reports the tapped row's
 * position to an optional listener. notifyAdapter swaps in a new list and redraws. Positions refer
 * to whichever list is current, so callers index that same list.
 */
package com.callevo.filament.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PopIdentityAdapter extends BaseAdapter {

    private final Context context;
    OnMyItemClickListener onMyItemClickListener;
    /**
     * The empty-list default is always overwritten by the constructor, so a null argument still
     * leaves this null. getCount treats that as zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }


    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Row views are reused through a tag-stored ViewHolder, so lookups run only on first
        // inflation.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.pop_list_item_layout);
            holder.NameTV = view.findViewById(R.id.pop_list_item_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.NameTV.setText(mDatas.get(position).getIdentityName());

        // A fresh listener is attached on each bind so the reported position matches the row's
        // current data.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is redrawn before the callback fires.
                notifyDataSetChanged();
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });
        return view;
    }

    public interface OnMyItemClickListener {
        public void OnMyItemClickListener(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        onMyItemClickListener = myItemClickListener;
    }

    /**
     * Replaces the list reference, without copying it, and redraws. Later changes to the passed
     * list show up on the next redraw.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView NameTV;
    }
}
