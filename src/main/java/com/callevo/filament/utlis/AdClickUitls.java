/*
 * Opens the screen that an advertisement points to, chosen by the ad's type string.
 */
package com.callevo.filament.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.callevo.filament.entity.advertisement.AdvertisementBean;
import com.callevo.filament.ui.activity.other.MyWebActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;

/**
 * 广告点击跳转
 */
public class AdClickUitls {

    /**
     * Type "1" opens the web page, using the ad title as the page name, but only when the URL is
     * non-empty. Type "2" opens the supply and demand detail for the linked id. Any other type,
     * including null, does nothing.
     */
    public static void open(Activity mActivity, AdvertisementBean advertisementBean) {
        Bundle bundle = new Bundle();
        if ("1".equals(advertisementBean.getType())) {//网页
            if (StringUtils.isNotEmpty(advertisementBean.getUrl())) {
                bundle.putString("name", advertisementBean.getTitle());
                bundle.putString("url", advertisementBean.getUrl());
                UiManager.startActivity(mActivity, MyWebActivity.class, bundle);
            }
        } else if ("2".equals(advertisementBean.getType())) {//供求详情
            bundle.putString("supplyId", advertisementBean.getLinkId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        }
    }
}
