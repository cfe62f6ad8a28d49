/*
 * Shows plain strings as popup rows, and tapping a row's layout reports that row's string to an
 * optional OnMyItemClickListener. Rows are recycled through a holder kept in the view tag. The
 * click handler is replaced on every bind, so it always refers to the current position.
 */
package com.callevo.filament.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.filament.R;

import java.util.List;

public class SelectionStateListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mSelectDatas;

    public SelectionStateListAdapter(Context context, List<String> selectDatas) {
        mContext = context;
        mSelectDatas = selectDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving no rows.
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
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            vh = new ViewHolder();
            vh.layout= convertView.findViewById(R.id.pop_list_item_layout);
            vh.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mSelectTv.setText(mSelectDatas.get(position));
        // A fresh listener is set on each bind because the view may have been recycled from
        // another position. The anonymous class captures the final position parameter.
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the rows are
                // shown still takes effect. The second argument passed is always null.
                if (onMyItemClickListener!=null){
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position),null);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
        RelativeLayout layout;
    }



    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener{
        void OnMyItemClickListener(String entity, String valueOf);
    }
}
