/*
 * Banner adapter that passes the image sources to BannerAdapter with CENTER_CROP, so each page
 * fills its view and the overflow is trimmed.
 */
package com.callevo.filament.adapter.businesscard;

import android.content.Context;
import android.widget.ImageView;

import com.radish.framelibrary.banner.BannerAdapter;

/**
 * 轮播图适配器：每页一张图片
 */
public class ManufacturerBannerAdapter extends BannerAdapter {

    public ManufacturerBannerAdapter(Context context, Object[] urls) {
        super(context, ImageView.ScaleType.CENTER_CROP, urls);
    }
}
