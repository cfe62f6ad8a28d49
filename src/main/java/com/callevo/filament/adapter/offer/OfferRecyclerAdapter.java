/*
 * Adapter for the quote list. It only inflates item_layout_offer and leaves binding to the shared
 * OfferViewHolder. Unlike the home quote list, it does not override the item count or item lookup.
 */
package com.callevo.filament.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.filament.R;
import com.callevo.filament.entity.offer.OfferBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 行情报价列表
 */
public class OfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder, OfferBean> {

    public OfferRecyclerAdapter(Context context, List<OfferBean> entityList) {
        super(context, entityList);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer, parent, false);
        return new OfferViewHolder(view);
    }
}
