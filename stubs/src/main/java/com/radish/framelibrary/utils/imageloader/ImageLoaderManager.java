// Stand-in for the radish framelibrary's ImageLoaderManager: really shows the image. A resource id
// is set at once; a file, a local path or content uri is decoded, and an http(s) url is fetched
// with okhttp3, on a background thread; the bitmap is set on the main thread unless the view has
// been given another image since (recycled rows). A null or empty url leaves the view as is.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoaderManager {

    private static final int MAX_SIDE = 1080;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "ImageLoaderManager");
        t.setDaemon(true);
        return t;
    });
    private static OkHttpClient client;
    /** What each view is to show last (main thread only): a stale answer is dropped. */
    private static final Map<ImageView, Object> REQUESTS = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        loadRes(context, resId, imageView, 0);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        if (file == null || imageView == null) {
            return;
        }
        load(context, file.getAbsolutePath(), imageView, 0);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius);
    }

    public static void loadRoundImage(Context context, int resId, ImageView imageView, int radius) {
        loadRes(context, resId, imageView, radius);
    }

    private static void loadRes(Context context, int resId, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        REQUESTS.put(imageView, resId);
        if (radius > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), resId);
            if (bitmap != null) {
                show(imageView, bitmap, radius);
                return;
            }
        }
        imageView.setImageResource(resId);
    }

    private static void load(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null || url == null || url.trim().isEmpty()) {
            return;
        }
        final String key = url.trim();
        final Context appContext = (context != null ? context : imageView.getContext()).getApplicationContext();
        REQUESTS.put(imageView, key);
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(imageView, cached, radius);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(appContext, key);
            } catch (Exception | OutOfMemoryError e) {
                android.util.Log.w("ImageLoaderManager", "cannot load " + key + ": " + e);
            }
            final Bitmap result = bitmap;
            if (result != null) {
                CACHE.put(key, result);
            }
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
        byte[] bytes;
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Request request = new Request.Builder().url(url).build();
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                bytes = response.body().bytes();
            }
        } else if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                bytes = readAll(in);
            }
        } else {
            String path = lower.startsWith("file://") ? Uri.parse(url).getPath() : url;
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                bytes = readAll(in);
            }
            Bitmap bitmap = decodeBytes(bytes);
            return bitmap != null ? bitmap : videoFrame(path);
        }
        return decodeBytes(bytes);
    }

    private static Bitmap decodeBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** The first frame of a local video file, as the thumbnail of a picked video. */
    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
