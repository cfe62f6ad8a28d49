/*
 * Binds a selectable coupon row: the expiry timestamp as a bare yyyy-MM-dd date with no label, the
 * amount as plain text, and a blue or white mark image. The coupon's selection flag decides which
 * image is shown.
 */
package com.callevo.filament.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.mine.CouponsBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class UseCouponsViewHolder extends BaseRecyclerViewHolder<CouponsBean> {

    TextView mTvPrice,mTvExpirationTime;
    ImageView mIvSelect;

    public UseCouponsViewHolder(View view) {
        super(view);
        mTvPrice = view.findViewById(R.id.id_tv_price);
        mTvExpirationTime = view.findViewById(R.id.id_tv_expiration_time);
        mIvSelect = view.findViewById(R.id.id_iv_select);
    }

    @Override
    public void setEntityView(CouponsBean entity) {
        long termOfValidity = entity.getTermOfValidity();
        mTvExpirationTime.setText(DateUtils.convertToString(termOfValidity, "yyyy-MM-dd"));
        mTvPrice.setText(""+entity.getAmountOfMoney());
        // Both branches set the image, so a recycled row never keeps another coupon's selected
        // mark.
        if (entity.getSelection()){
            mIvSelect.setImageResource(R.mipmap.icon_report_blue);
        }else {
            mIvSelect.setImageResource(R.mipmap.icon_report_white);
        }
    }
}
