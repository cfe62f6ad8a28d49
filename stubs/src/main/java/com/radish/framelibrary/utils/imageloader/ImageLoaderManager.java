// Stand-in for the radish framelibrary's ImageLoaderManager: really shows the image. A resource id
// is set at once; a file, a local path or content uri is decoded, and an http(s) url is fetched
// with okhttp3, on a background thread; the bitmap is set on the main thread unless the view has
// been given another image since (recycled rows). A null or empty url leaves the view as is.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoaderManager {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "ImageLoaderManager");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** What each view is to show last (main thread only): a stale answer is dropped. */
    private static final Map<ImageView, Object> REQUESTS = new WeakHashMap<>();

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        loadRes(resId, imageView, 0);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        if (file != null) {
            load(context, file.getAbsolutePath(), imageView, 0);
        }
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius);
    }

    public static void loadRoundImage(Context context, int resId, ImageView imageView, int radius) {
        loadRes(resId, imageView, radius);
    }

    private static void loadRes(int resId, ImageView imageView, int radius) {
        REQUESTS.put(imageView, resId);
        Bitmap bitmap = radius > 0 ? BitmapFactory.decodeResource(imageView.getResources(), resId) : null;
        if (bitmap != null) {
            show(imageView, bitmap, radius);
        } else {
            imageView.setImageResource(resId);
        }
    }

    private static void load(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null || url == null || url.trim().isEmpty()) {
            return;
        }
        final String key = url.trim();
        final Context appContext = (context != null ? context : imageView.getContext()).getApplicationContext();
        REQUESTS.put(imageView, key);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(appContext, key);
            } catch (Exception e) {
                android.util.Log.w("ImageLoaderManager", "cannot load " + key + ": " + e);
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null && key.equals(REQUESTS.get(imageView))) {
                    show(imageView, result, radius);
                }
            });
        });
    }

    private static void show(ImageView imageView, Bitmap bitmap, int radius) {
        if (radius > 0) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCornerRadius(radius);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(Context context, String url) throws Exception {
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            }
        }
        if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(lower.startsWith("file://") ? Uri.parse(url).getPath() : url);
    }
}
