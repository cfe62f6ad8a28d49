/*
 * Supplies rows for a list of supply and purchase entries, inflating item_layout_supply_demand for
 * each and wrapping it in SupplyDemandViewHolder. The list goes to BaseRecyclerViewAdapter, and
 * viewType is ignored, so all rows use one layout.
 */
package com.callevo.filament.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.filament.R;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Desc  :供应商采购适配器
 */

public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean> {
    public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public SupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is used for layout params; attachToRoot false lets the RecyclerView attach
        // the row.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_supply_demand, parent, false);
        return new SupplyDemandViewHolder(view);
    }
}
