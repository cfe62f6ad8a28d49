/*
 * Binds one coupon row. The expiry timestamp is shown as a yyyy-MM-dd date behind a label, and the
 * amount as plain text. The two-argument overload also recolours the not-used background and the
 * price, currency-symbol and to-use texts from one style index.
 */
package com.callevo.filament.adapter.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.mine.CouponsBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class CouponsViewHolder extends BaseRecyclerViewHolder<CouponsBean> {

    RelativeLayout mRlCouponNotUsed;
    TextView mTvToUse,mTvPriceSymbol,mTvPrice,mTvExpirationTime;
    /**
     * bg and color are parallel arrays read with the same index. Both must keep the same length,
     * three here, to match the adapter's position % 3.
     */
    int[] bg = {R.mipmap.icon_coupons_not_used1,R.mipmap.icon_coupons_not_used2,R.mipmap.icon_coupons_not_used3};
    int[] color = {R.color.color_FF4C3C,R.color.color_3B8CFF,R.color.color_F7BA14};
    public CouponsViewHolder(View view) {
        super(view);
        mRlCouponNotUsed = view.findViewById(R.id.id_rl_coupon_not_used);
        mTvToUse = view.findViewById(R.id.id_tv_to_use);
        mTvPriceSymbol = view.findViewById(R.id.id_tv_price_symbol);
        mTvPrice = view.findViewById(R.id.id_tv_price);
        mTvExpirationTime = view.findViewById(R.id.id_tv_expiration_time);
    }

    @Override
    public void setEntityView(CouponsBean entity) {
        long termOfValidity = entity.getTermOfValidity();
        mTvExpirationTime.setText("有效期："+DateUtils.convertToString(termOfValidity, "yyyy-MM-dd"));
        // Concatenating with an empty string turns the amount into its default string form, with
        // no rounding or currency formatting.
        mTvPrice.setText(""+entity.getAmountOfMoney());
    }

    /**
     * styleIndex picks the background and colour. It must be 0 to 2, or the array lookups
     * throw. Context.getDrawable needs API 21.
     */
    public void setEntityView(CouponsBean entity,int styleIndex) {
        // This overload repeats the one-argument binding before styling, so it can be called on
        // its own.
        long termOfValidity = entity.getTermOfValidity();
        mTvExpirationTime.setText("有效期："+DateUtils.convertToString(termOfValidity, "yyyy-MM-dd"));
        mTvPrice.setText(""+entity.getAmountOfMoney());
        mRlCouponNotUsed.setBackground(itemView.getContext().getDrawable(bg[styleIndex]));
        mTvPrice.setTextColor(itemView.getContext().getResources().getColor(color[styleIndex]));
        mTvPriceSymbol.setTextColor(itemView.getContext().getResources().getColor(color[styleIndex]));
        mTvToUse.setTextColor(itemView.getContext().getResources().getColor(color[styleIndex]));
    }
}
