/*
 * Shows coupons in two layouts. Each row's use status picks its view type, and the view type picks
 * which item layout is inflated. Only not-used rows get the extra colour styling, applied after
 * the base binding.
 */
package com.callevo.filament.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.filament.R;
import com.callevo.filament.entity.mine.CouponsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CouponsRecyclerAdapter extends BaseRecyclerViewAdapter<CouponsViewHolder, CouponsBean> {

    /**
     * These are the view-type codes from getItemViewType. A status of 0 maps to NOT_USED, and
     * every other status maps to USE.
     */
    private static final int NOT_USED = 0x0001;
    private static final int USE = 0x0002;

    public CouponsRecyclerAdapter(Context context, List<CouponsBean> entityList){
        super(context, entityList);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getUseStatus()==0) return NOT_USED;
        else return USE;
    }

    @Override
    public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == NOT_USED){
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_coupons_not_used, parent, false);
        } else if (viewType == USE){
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_coupons_used, parent, false);
        }
        return new CouponsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Not-used rows cycle through three styles by position. For example, position 4 gives 4 %
        // 3 = 1, the second background and colour. The result is always 0 to 2.
        if (getItemViewType(position)==NOT_USED){
            holder.setEntityView(entityList.get(position),position%3);
        }
    }
}
