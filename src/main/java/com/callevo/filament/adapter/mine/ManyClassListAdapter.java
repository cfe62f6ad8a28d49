/*
 * Adapts ManyClass entries for a popup list. Each row shows the entry's name and turns gray when
 * its show flag is set, white otherwise. Recycled rows are reused through a holder stored in the
 * view tag.
 */
package com.callevo.filament.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.classification.ManyClass;

import java.util.List;

public class ManyClassListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ManyClass> mSelectDatas;

    public ManyClassListAdapter(Context context, List<ManyClass> datas) {
        this.context = context;
        this.mSelectDatas = datas;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManyClass bean = getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            vh = new ViewHolder();
            vh.tv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv.setText(bean.getName());

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous entry's highlight.
        if (bean.isShow()) {
            vh.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            vh.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            vh.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            vh.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }



}
