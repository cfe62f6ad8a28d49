/*
 * Binds one OfferBean into a quote row: the title as it is, the price after a 报价： prefix, and the
 * update time as a full year-month-day date, where the home row shows only month-day.
 */
package com.callevo.filament.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.offer.OfferBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {

    TextView mTvTitle, mTvPrice, mTvTime;

    public OfferViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mTvPrice = view.findViewById(R.id.id_tv_price);
        mTvTime = view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvPrice.setText("报价：" + entity.getPrice());
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
    }
}
