/*
 * ListView adapter for the fixed report reasons in REASONS. Each row's tag holds the reason's
 * type, counted from one, as a string. The row at selectedPosition gets the blue mark, and all
 * other rows get the white one.
 */
package com.callevo.filament.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.filament.R;

/**
 * 举报原因列表,每行的 tag 是举报类型,选中的一行打勾
 */
public class CircleReportAdapter extends BaseAdapter {
    private static final String[] REASONS = {"广告推销", "色情低俗", "虚假信息", "违法违规", "其他"};

    private final Context mContext;
    /**
     * Starts at 0, so the first reason is marked until setSelectedPosition is called. The setter
     * does not refresh the rows, so the caller redraws the list afterwards.
     */
    private int selectedPosition;

    public CircleReportAdapter(Context context) {
        mContext = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return REASONS.length;
    }

    @Override
    public Object getItem(int position) {
        return REASONS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the tag, text and mark are all rewritten below for every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_circle_report, parent, false);
        }
        // 举报类型从 1 开始
        convertView.setTag(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.id_tv_report_reason)).setText(REASONS[position]);
        ((ImageView) convertView.findViewById(R.id.id_iv_select)).setImageResource(position == selectedPosition ? R.mipmap.icon_report_blue : R.mipmap.icon_report_white);
        // Example: position 2 gets the tag "3" and the text REASONS[2].
        return convertView;
    }
}
