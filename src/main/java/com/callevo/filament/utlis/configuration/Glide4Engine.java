/*
 * Adapts the album picker's image-engine interface to the app's shared image loader. Each URI is
 * passed to the loader as its string form.
 */
package com.callevo.filament.utlis.configuration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhongjh.common.engine.ImageEngine;

/**
 * 相册选择器的图片加载
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The placeholder is set first, so the view shows it instead of its previous image until
        // the loader fills the view.
        imageView.setImageDrawable(placeholder);
        ImageLoaderManager.loadImage(context, uri.toString(), imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoaderManager.loadImage(context, uri.toString(), imageView);
    }
}
