/*
 * Adapter for the home page's business card grid. It uses the same BusinessCardBean data as the
 * full list, but each cell from item_layout_home_business_card shows only the avatar and the
 * company name.
 */
package com.callevo.filament.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 首页实力企业(名片)适配器，三列
 */
public class HomeBusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<HomeBusinessCardRecyclerAdapter.HomeBusinessCardViewHolder, BusinessCardBean> {

    public HomeBusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public HomeBusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_business_card, parent, false);
        return new HomeBusinessCardViewHolder(view);
    }

    /**
     * Package-private holder, created only by this adapter.
     */
    static class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

        private ImageView mIvHeadPortrait;
        private TextView mTvCompanyName;

        HomeBusinessCardViewHolder(View itemView) {
            super(itemView);
            mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
            mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
        }

        @Override
        public void setEntityView(BusinessCardBean entity) {
            // Loaded without rounding, unlike in the full list's holder.
            ImageLoaderManager.loadImage(itemView.getContext(), entity.getHeadPortrait(), mIvHeadPortrait);
            mTvCompanyName.setText(entity.getCompanyName());
        }
    }
}
