/*
 * Binds an order row: the member type description as the title, then contact name, phone and
 * duration behind labels. The total, discount and paid amounts are formatted to two decimals after
 * a yuan sign, followed by the order number. The confirm button's text and colour depend on
 * whether a confirm time is set.
 */
package com.callevo.filament.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.mine.OrderBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;

import java.text.DecimalFormat;

public class OrderViewHolder extends BaseRecyclerViewHolder<OrderBean> {

    TextView mTvCouponPrice,mTvPaidPrice,mTvName,mTvContactsName,mTvTelephone,mTvTime,mTvOrderNumber,mTvTotalPrice,mTvConfirmOrder;
    public OrderViewHolder(View view) {
        super(view);
        mTvCouponPrice = view.findViewById(R.id.id_tv_coupon_price);
        mTvPaidPrice = view.findViewById(R.id.id_tv_paid_price);
        mTvName = view.findViewById(R.id.id_tv_name);
        mTvContactsName = view.findViewById(R.id.id_tv_contacts_name);
        mTvTelephone = view.findViewById(R.id.id_tv_telephone);
        mTvTime = view.findViewById(R.id.id_tv_time);
        mTvOrderNumber = view.findViewById(R.id.id_tv_order_number);
        mTvTotalPrice = view.findViewById(R.id.id_tv_total_price);
        mTvConfirmOrder = view.findViewById(R.id.id_tv_confirm_order);
    }

    @Override
    public void setEntityView(OrderBean entity) {
        // "#0.00" pads to two decimals and keeps a leading zero, so 99 becomes "99.00" and 0.5
        // becomes "0.50".
        DecimalFormat df=new DecimalFormat("#0.00");
        mTvName.setText(entity.getMemberTypeDesc());
        mTvContactsName.setText("联系人："+entity.getUserName());
        mTvTelephone.setText("开通电话："+entity.getUserPhone());
        mTvTime.setText("开通时长："+entity.getDurationDesc());
        mTvTotalPrice.setText("总价：￥"+df.format(entity.getPriceDisc()));
        mTvCouponPrice.setText("优惠：￥"+df.format(entity.getCouponPrice()));
        mTvPaidPrice.setText("实付：￥"+df.format(entity.getPaidPrice()));
        mTvOrderNumber.setText("订单编号："+entity.getOrderNo());
        // An empty confirm time shows the confirm label in white, and any other value shows the
        // confirmed label in gray6. Setting the colour in both branches resets recycled rows.
        if (StringUtils.isEmpty(entity.getConfirmTime())){
            mTvConfirmOrder.setText("确认订单");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
        }else {
            mTvConfirmOrder.setText("已确认");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }

    }
}
