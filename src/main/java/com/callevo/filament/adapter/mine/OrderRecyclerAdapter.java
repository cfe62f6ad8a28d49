/*
 * Lists orders through OrderViewHolder, inflating one order-list item layout for every row. It
 * uses the same layout as FuseOrderRecyclerAdapter, but its holder takes the row title from the
 * member type description.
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

public class OrderRecyclerAdapter extends BaseRecyclerViewAdapter<OrderViewHolder,OrderBean> {

    public OrderRecyclerAdapter(Context context, List<OrderBean> entityList){
        super(context, entityList);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_order_list, parent, false);
        return new OrderViewHolder(view);
    }

}
