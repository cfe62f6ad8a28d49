/*
 * Extends the business card screen: after the parent fills its header, it turns five picture
 * fields of the same card detail into captioned entries and shows them in a horizontal list. The
 * list is set up and shown only when at least one entry was built.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.R;
import com.callevo.filament.adapter.businesscard.ManufacturerPictureViewHolder;
import com.callevo.filament.entity.businesscard.ManufacturerPictureBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实力厂家详情：名片详情之上再列出厂家的图片
 */
public class PowerfulDetailsActivity extends BusinessCardDetailsActivity {

    private final List<ManufacturerPictureBean> pictureList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Order here is the order shown: top poster, company map, main publicity, product and raw
        // material pictures; the last two are captioned with the product introduction and raw
        // material text.
        addPictures(cardDetail.getTopPoster(), "");
        addPictures(cardDetail.getCompanyMap(), "公司地图");
        addPictures(cardDetail.getMainPublicityPic(), "");
        addPictures(cardDetail.getProductPic(), cardDetail.getProductPicIntroduce());
        addPictures(cardDetail.getRawMaterialPic(), cardDetail.getRawMaterial());
        // With no pictures the list is neither set up nor made visible.
        if (pictureList.isEmpty()) {
            return;
        }
        mRecyclerViewPicture.setVisibility(View.VISIBLE);
        mRecyclerViewPicture.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecyclerViewPicture.setAdapter(new BaseRecyclerViewAdapter<ManufacturerPictureViewHolder, ManufacturerPictureBean>(mActivity, pictureList) {
            @Override
            public ManufacturerPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ManufacturerPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_manufacturer_picture, parent, false));
            }
        });
    }

    /**
     * 图片地址以逗号分隔，每张配同一段说明
     */
    private void addPictures(String pics, String text) {
        if (StringUtils.isEmpty(pics)) {
            return;
        }
        // Each comma-separated part becomes one entry sharing the caption, e.g. "a,b" with text t
        // gives two entries both captioned t; a null or empty string adds nothing.
        for (String pic : pics.split(",")) {
            ManufacturerPictureBean bean = new ManufacturerPictureBean();
            bean.setPic(pic);
            bean.setText(text);
            pictureList.add(bean);
        }
    }
}
