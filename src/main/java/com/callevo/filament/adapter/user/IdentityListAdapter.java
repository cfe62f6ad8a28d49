/*
 * Fills a list with plain strings, one item_pop_list row each, and passes the clicked string to an
 * optional listener. The list is used as given. A null list yields zero rows, but getItem still
 * reads it directly. The listener is read when a click happens, so it may be set after the adapter
 * is attached.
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

import java.util.List;

public class IdentityListAdapter extends BaseAdapter {

    OnMyItemClickListener onMyItemClickListener;
    private final Context mContext;
    private final List<String> mSelectDatas;

    public IdentityListAdapter(Context context, List<String> selectDatas) {
        mContext = context;
        mSelectDatas = selectDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder as the tag, so the view lookups run only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = view.findViewById(R.id.pop_list_item_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position));

        // The click listener is replaced on every bind so that it captures this call's position,
        // not the one the recycled row last showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMyItemClickListener!=null){
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }

            }
        });
        return view;
    }

    /**
     * Called with the text of the tapped row.
     */
    public interface OnMyItemClickListener{
        public void OnMyItemClickListener(String value);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener myItemClickListener){
        onMyItemClickListener = myItemClickListener;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }
}
