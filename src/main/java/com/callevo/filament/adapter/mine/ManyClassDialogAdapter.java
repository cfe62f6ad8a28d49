/*
 * Backs a dialog list of ManyClass entries, where each row is one text view showing the name. The
 * background is gray when the entry's show flag is set and white otherwise, with black text in
 * both cases.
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

public class ManyClassDialogAdapter extends BaseAdapter {

    private final List<ManyClass> classList;
    private final Context context;
    public ManyClassDialogAdapter(Context context, List<ManyClass> classList) {
        this.context = context;
        this.classList= classList;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed, and convertView is still returned as it stands.
        try {
            // A new row is inflated and its text view cached in the tag only when no recycled view
            // is passed. A reused row takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                convertView.setTag(holder);
            }
            ManyClass bean = getItem(position);
            ViewHolder vh = (ViewHolder) convertView.getTag();
            vh.tv.setText(getItem(position).getName());

            if (bean.isShow()) {
                vh.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
                vh.tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                vh.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                vh.tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    class ViewHolder {
        TextView tv;
    }
}
