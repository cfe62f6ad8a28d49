/*
 * Lists coupons with a selection mark. One item layout is inflated for every row, and each row is
 * bound through UseCouponsViewHolder.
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

public class UseCouponsRecyclerAdapter extends BaseRecyclerViewAdapter<UseCouponsViewHolder,CouponsBean> {

    public UseCouponsRecyclerAdapter(Context context, List<CouponsBean> entityList){
        super(context, entityList);
    }

    @Override
    public UseCouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not consulted, so every row gets the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_use_coupons, parent, false);
        return new UseCouponsViewHolder(view);
    }

}
