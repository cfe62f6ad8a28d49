/*
 * Supplies home-page rows for supply and purchase listings, inflating
 * item_layout_supply_demand_home for each and wrapping it in HomeSupplyDemandViewHolder. The list
 * is handed to BaseRecyclerViewAdapter. viewType is ignored, so every row uses the same layout.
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
 * Desc  :首页的供应商和采购的适配器
 */

public class HomeSupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyDemandViewHolder,SupplyDemandBean> {

    public HomeSupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public HomeSupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot false leaves attaching to the
        // RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand_home,parent,false);
        return new HomeSupplyDemandViewHolder(view);
    }

}
