/*
 * Lists orders in a RecyclerView. Every row inflates the same order-list item layout, and
 * FuseOrderViewHolder fills it from an OrderBean.
 */
package com.callevo.filament.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.filament.R;
import com.callevo.filament.entity.mine.OrderBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FuseOrderRecyclerAdapter extends BaseRecyclerViewAdapter<FuseOrderViewHolder, OrderBean> {

    public FuseOrderRecyclerAdapter(Context context, List<OrderBean> entityList){
        super(context, entityList);
    }

    @Override
    public FuseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, because all rows share one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_order_list, parent, false);
        return new FuseOrderViewHolder(view);
    }

}
