/*
 * Pages through the image addresses in the imageList extra with a ViewPager backed by
 * ImagePreAdapter, opening at the imagePosition extra.
 */
package com.callevo.filament.ui.activity.other;

import androidx.viewpager.widget.ViewPager;

import com.callevo.filament.R;
import com.callevo.filament.adapter.other.ImagePreAdapter;
import com.callevo.filament.base.MyBaseActivity;

import java.util.ArrayList;

/**
 * 查看大图：从点击的图片开始翻页（视频地址用播放器显示）
 */
public class ImagePreActivity extends MyBaseActivity {

    private ViewPager mViewPager;
    private ArrayList<String> imageList;
    private int imagePosition;

    @Override
    protected void initBundle() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        // Defaults to 0 when the extra is absent; ViewPager clamps an out-of-range value to the
        // nearest page.
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager_image);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new ImagePreAdapter(mActivity, imageList));
        mViewPager.setCurrentItem(imagePosition);
    }

    @Override
    protected void initListener() {
    }
}
