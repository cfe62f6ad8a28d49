/*
 * Shows the no-permission dialog for offers, business cards and supply-demand contacts. Each entry
 * point maps its own bean onto one shared showDialog. The dialog offers a membership purchase and
 * a call to the customer service number, and for offers and supply-demand entries it also offers
 * sharing. Sharing stores the detail id and module type in static fields of WXCallBack before
 * opening the share screen.
 */
package com.callevo.filament.utlis;

import android.app.Activity;
import android.content.Intent;

import com.callevo.filament.R;
import com.callevo.filament.entity.BaseBean;
import com.callevo.filament.entity.businesscard.BusinessCardBean;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.entity.offer.OfferBean;
import com.callevo.filament.entity.supply.SupplyDemandDetailsBean;
import com.callevo.filament.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.callevo.filament.wxapi.WXCallBack;

/**
 * 没有查看权限时的提示框：服务器的提示语，开通会员、联系客服，可分享的内容还能分享
 */
public class SetViewPermissionDialogUtils {
    private final Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 报价详情
     */
    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offerBean) {
        // Offers use module type "1" and supply-demand entries use "6". These are the values
        // handed to WXCallBack when the user shares.
        showDialog(baseBean.getMessage(), true, offerBean.getShareUrl(), offerBean.getShareTitle(), offerBean.getShareContent(), offerBean.getId(), "1");
    }

    /**
     * 名片详情
     */
    public void setBusinessCardViewPermissionDialog(BusinessCardBean businessCardBean, CardDetailBean cardDetailBean) {
        // Only the message from the detail bean is shown. Sharing is turned off, so the share
        // arguments stay null.
        showDialog(cardDetailBean.getMessage(), false, null, null, null, null, null);
    }

    /**
     * 供求联系方式
     */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean baseBean) {
        showDialog(baseBean.getMessage(), true, entity.getShareUrl(), entity.getShareTitle(), entity.getShareContent(), entity.getId(), "6");
    }

    private void showDialog(String message, boolean share, String shareUrl, String shareTitle, String shareDesc, String detailsId, String moduleType) {
        ViewPermissionDialog dialog = new ViewPermissionDialog(mActivity);
        dialog.setMessage(message);
        dialog.setBtnShareVisibility(share);
        dialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void purchaseMember() {
                // Purchase always opens the membership screen with moduleType "1", whichever
                // detail the dialog came from.
                mActivity.startActivity(new Intent(mActivity, OpenMemberCompanyActivity.class).putExtra("moduleType", "1"));
            }

            @Override
            public void contactService() {
                CallPhoneUtils.DIALPhone(mActivity, mActivity.getString(R.string.custom_phone));
            }

            @Override
            public void share() {
                // The static fields are set first, so they hold this detail's values when the
                // share screen starts. A later dialog overwrites them.
                WXCallBack.detailsId = detailsId;
                WXCallBack.moduleType = moduleType;
                mActivity.startActivity(new Intent(mActivity, ShareActivity.class)
                        .putExtra("shareUrl", shareUrl)
                        .putExtra("shareTitle", shareTitle)
                        .putExtra("shareDesc", shareDesc));
            }
        });
        dialog.show();
    }
}
