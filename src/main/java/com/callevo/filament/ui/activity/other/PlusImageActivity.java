/*
 * Preview of the images chosen for a post, where the image on screen can be deleted. The img_list
 * extra is copied into imgList, which backs the ViewPager adapter, and position tracks the visible
 * page and drives the "n/total" title. Deleting updates both and rebuilds the pages. Every exit,
 * whether the title back image, the system back key or deleting the last image, goes through
 * back(), which returns the remaining list with result code 11.
 */
package com.callevo.filament.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 发布图片预览：左右滑动查看，可删除当前图片，返回时带回 img_list（resultCode 11）
 */
public class PlusImageActivity extends MyBaseActivity {

    private ViewPager mViewPager;
    private ArrayList<String> imgList;
    private int position;
    private TitleBuilderView titleBuilderView;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        // 复制一份，删除只改本页的列表
        imgList = new ArrayList<>();
        // A missing extra leaves an empty list, so the pager shows no pages.
        if (getIntent().getStringArrayListExtra("img_list") != null) {
            imgList.addAll(getIntent().getStringArrayListExtra("img_list"));
        }
        position = getIntent().getIntExtra("position", 0);
        mViewPager = findViewById(R.id.id_view_pager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后全部重建
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView imageView = new ImageView(mActivity);
                ImageLoaderManager.loadImage(mActivity, imgList.get(i), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightText("删除")
                .setLeftTextOrImageListener(v -> back())
                .setRightTextListener(v -> deletePic());
        setTitleText();
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                setTitleText();
            }
        });
    }

    private void setTitleText() {
        // Example: the first of three images shows "1/3".
        titleBuilderView.setMiddleTitleText((position + 1) + "/" + imgList.size());
    }

    /**
     * 删除当前图片，删完即返回
     */
    private void deletePic() {
        // Removes the image on screen; example: deleting index 2 of 3 leaves two images.
        imgList.remove(position);
        if (imgList.isEmpty()) {
            back();
            return;
        }
        // Keeps position in range after the last page is removed; in the example min(2, 1) gives 1
        // and the title reads "2/2".
        position = Math.min(position, imgList.size() - 1);
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
        setTitleText();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        // The remaining list, which may be shorter than the one passed in, goes back with result
        // code 11.
        setResult(11, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the edited list the same way the title back image does,
        // instead of just finishing.
        back();
    }
}
