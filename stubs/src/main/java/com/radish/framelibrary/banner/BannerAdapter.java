// Stand-in for the radish framelibrary's BannerAdapter: one ImageView page per url, loaded with
// ImageLoaderManager.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class BannerAdapter extends PagerAdapter {

    protected final Context context;
    protected final ImageView.ScaleType scaleType;
    protected final Object[] urls;
    private BannerView.OnItemClickListener onItemClickListener;

    public BannerAdapter(Context context, Object[] urls) {
        this(context, ImageView.ScaleType.FIT_XY, urls);
    }

    public BannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] urls) {
        this.context = context;
        this.scaleType = scaleType;
        this.urls = urls == null ? new Object[0] : urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    /** Set by BannerView: a tap on a page reports the page index. */
    void setOnItemClickListener(BannerView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** One page: an ImageView showing the url; a tap reports its index. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType);
        if (urls[position] != null) {
            ImageLoaderManager.loadImage(context, urls[position].toString(), view);
        }
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
