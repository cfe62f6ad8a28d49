/*
 * Pages through a list of media URLs, showing each page as a zoomable PhotoView image or, when
 * FormatUtils classes the URL as "video", as an inflated video player layout. instantiateItem
 * builds each page, adds it to the container and returns the page view itself as the page key.
 * isViewFromObject matches views to keys by identity, and destroyItem removes them the same way.
 * The jcVideoPlayerStandard field keeps the player of the most recently built video page, and
 * getJCVideoPlayerStandardView hands it to callers.
 */
package com.callevo.filament.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.callevo.filament.R;
import com.callevo.filament.config.JGApplication;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

/**
 * Desc  :加载大图
 */

public class ImagePreAdapter extends PagerAdapter {
    /**
     * Overwritten each time a video page is instantiated, so it holds the last video player built,
     * which need not be the page on screen.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private final Context mContext;
    private final List<String> stringList;

    public ImagePreAdapter(Context mContext, List<String> stringList) {
        this.mContext = mContext;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages rather than failing.
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = stringList.get(position);
        // The type result alone decides which of the two page views is built.
        String fileType = FormatUtils.getFileType(url);
        //如果不是视频
        if (!"video".equals(fileType)) {
            PhotoView photoView = new PhotoView(mContext);
            // Image loading failures are printed and swallowed, so the page is still added and
            // shows blank.
            try {
                ImageLoaderManager.loadImage(mContext,stringList.get(position),photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        } else {//视频
            String proxyUrl = JGApplication.getProxy(mContext).getProxyUrl(url);
            // Inflated with attachToRoot false, so the addView call below is the only attach;
            // attaching twice would throw because the view would already have a parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            // The player streams through the cache proxy; the thumbnail is loaded from the URL itself.
            jcVideoPlayerStandard.setUp(proxyUrl
                    , 0, "");
            ImageLoaderManager.loadImage(mContext,stringList.get(position),jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Works for both page kinds, since each branch of instantiateItem returns a View.
        container.removeView((View) object);
    }

    /**
     * Returns null until at least one video page has been instantiated.
     */
    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }
}
