/*
 * Adapter for the futures price list. Each row shows the name, price and change text from one
 * EconomicDataBean, and the change is colored by its sign.
 */
package com.callevo.filament.adapter.economic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.economic.EconomicDataBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 期货信息适配器
 */
public class EconomicDataRecyclerAdapter extends BaseRecyclerViewAdapter<EconomicDataRecyclerAdapter.EconomicDataViewHolder, EconomicDataBean> {

    public EconomicDataRecyclerAdapter(Context context, List<EconomicDataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public EconomicDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_economic_data, parent, false);
        return new EconomicDataViewHolder(view);
    }

    static class EconomicDataViewHolder extends BaseRecyclerViewHolder<EconomicDataBean> {

        private TextView mTvName;
        private TextView mTvPrice;
        private TextView mTvChange;

        EconomicDataViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.id_tv_name);
            mTvPrice = itemView.findViewById(R.id.id_tv_price);
            mTvChange = itemView.findViewById(R.id.id_tv_change);
        }

        @Override
        public void setEntityView(EconomicDataBean entity) {
            mTvName.setText(entity.getName());
            mTvPrice.setText(entity.getPrice());
            // The change string is shown exactly as received; no number is parsed from it.
            mTvChange.setText(entity.getChange());
            //跌为绿色，涨为红色
            boolean fall = entity.getChange() != null && entity.getChange().startsWith("-");
            // Only a leading minus sign counts as a fall. "-1.2%" is green, while "+0.5%", "0.00"
            // and a null change are all red.
            mTvChange.setTextColor(itemView.getResources().getColor(fall ? R.color.color_2DB84C : R.color.color_FF4C3C));
        }
    }
}
