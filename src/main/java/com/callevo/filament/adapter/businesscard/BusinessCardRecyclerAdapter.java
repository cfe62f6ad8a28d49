/*
 * Adapter for the business card list. The base adapter holds the list of BusinessCardBean, and
 * this class only inflates item_layout_business_card. Each holder fills its avatar, company,
 * contact, role, main business and district views from one bean in setEntityView.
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
 * 企业名片列表适配器
 */
public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardRecyclerAdapter.BusinessCardViewHolder, BusinessCardBean> {

    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(view);
    }

    public static class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {
        ImageView mIvHeadPortrait;
        TextView mTvCompanyName;
        TextView mTvName;
        TextView mTvMainBusiness;
        TextView mTvAddress;

        public BusinessCardViewHolder(View itemView) {
            super(itemView);
            mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
            mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
            mTvName = itemView.findViewById(R.id.id_tv_name);
            mTvMainBusiness = itemView.findViewById(R.id.id_tv_main_business);
            mTvAddress = itemView.findViewById(R.id.id_tv_address);
        }

        @Override
        public void setEntityView(BusinessCardBean entity) {
            // The avatar is loaded with rounded corners, unlike in the home page grid, which uses
            // plain loadImage.
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getHeadPortrait(), mIvHeadPortrait, 5);
            mTvCompanyName.setText(entity.getCompanyName());
            // Name and role share one line, two spaces apart. String concatenation turns a null
            // field into the text "null".
            mTvName.setText(entity.getUserName() + "  " + entity.getUserType());
            // The 主营： prefix is always shown, even when the business field is empty.
            mTvMainBusiness.setText("主营：" + entity.getMainBusiness());
            mTvAddress.setText(entity.getDistrict());
        }
    }
}
