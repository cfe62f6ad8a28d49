/*
 * Adapter for the home page's scrolling quote list. Its item count never runs out in practice, and
 * every position is mapped back into the real list by remainder, so rows repeat the offers in
 * order. Each row shows the title, the price and the update time as month-day.
 */
package com.callevo.filament.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.offer.OfferBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 首页报价滚动列表：条数无限，位置对列表长度取余
 */
public class HomeOfferRecyclerAdapter extends BaseRecyclerViewAdapter<HomeOfferRecyclerAdapter.HomeOfferViewHolder, OfferBean> {

    public HomeOfferRecyclerAdapter(Context context, List<OfferBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public HomeOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_offer, parent, false);
        return new HomeOfferViewHolder(view);
    }

    @Override
    public OfferBean getItem(int position) {
        // Example with 3 offers: positions 0, 1, 2, 3 and 4 read items 0, 1, 2, 0 and 1.
        return entityList.get(position % entityList.size());
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the list scroll on for as long as anyone could scroll it. An
        // empty list gives a count of 0, so RecyclerView asks for no positions and the remainder
        // in getItem is never taken by zero.
        return entityList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    static class HomeOfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {

        private TextView mTvTitle;
        private TextView mTvPrice;
        private TextView mTvTime;

        HomeOfferViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.id_tv_title);
            mTvPrice = itemView.findViewById(R.id.id_tv_price);
            mTvTime = itemView.findViewById(R.id.id_tv_time);
        }

        @Override
        public void setEntityView(OfferBean entity) {
            mTvTitle.setText(entity.getTitle());
            mTvPrice.setText(entity.getPrice());
            // Only month and day are shown in this compact row.
            mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "MM-dd"));
        }
    }
}
