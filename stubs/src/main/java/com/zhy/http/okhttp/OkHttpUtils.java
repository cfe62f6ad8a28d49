// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp): hands each request on to the
// served okhttp3 client and delivers the callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;
    /** Message "what" of the deliveries posted to the main thread. */
    private static final int WHAT_DELIVERY = 0x6f6b6874;
    /** Calls started by execute() whose last callback has not run yet on the main thread. */
    private static final Set<Pending> PENDING = ConcurrentHashMap.newKeySet();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Number of calls started by execute() whose callback has not run yet: on the network, or
     * answered and waiting in the main thread's queue. 0 means nothing is in flight. A delivery
     * that was dropped from the main queue (its looper was reset) no longer counts.
     */
    public static int pendingCount() {
        int n = 0;
        for (Iterator<Pending> it = PENDING.iterator(); it.hasNext(); ) {
            Pending p = it.next();
            Handler h = p.handler;
            if (h == null || h.hasMessages(WHAT_DELIVERY, p)) {
                n++;
            } else {
                it.remove();
            }
        }
        return n;
    }

    /** Marks the start of one call; used by RequestCall. */
    public static Object callStarted() {
        Pending p = new Pending();
        PENDING.add(p);
        return p;
    }

    /** Runs the call's callback on the main thread; the call ends after it. Used by RequestCall. */
    public static void deliver(Object token, Runnable step) {
        final Pending p = (Pending) token;
        Handler handler = new Handler(Looper.getMainLooper());
        Message msg = Message.obtain(handler, () -> {
            try {
                step.run();
            } finally {
                PENDING.remove(p);
            }
        });
        msg.what = WHAT_DELIVERY;
        msg.obj = p;
        handler.sendMessage(msg);
        // Set only once the message is queued, so that pendingCount() never misses it.
        p.handler = handler;
    }

    private static final class Pending {
        volatile Handler handler;
    }
}
