// Stand-in for AlbumCameraRecorder's ImageEngine: how the picker shows thumbnails and pictures.
package com.zhongjh.common.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** A square thumbnail of resize pixels in the picker's grid. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A picture at resizeX x resizeY in the preview. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
