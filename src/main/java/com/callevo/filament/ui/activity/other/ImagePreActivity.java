package com.callevo.filament.ui.activity.other;

import android.widget.TextView;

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
    private TextView mTvImageIndex;
    private ArrayList<String> imageList;
    private int imagePosition;

    @Override
    protected void initBundle() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager_image);
        mTvImageIndex = findViewById(R.id.id_tv_image_index);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new ImagePreAdapter(mActivity, imageList));
        mViewPager.setCurrentItem(imagePosition);
        setImageIndex(imagePosition);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setImageIndex(position);
            }
        });
    }

    /**
     * 页码，如 2/3
     */
    private void setImageIndex(int position) {
        int size = imageList == null ? 0 : imageList.size();
        mTvImageIndex.setText((position + 1) + "/" + size);
    }
}
