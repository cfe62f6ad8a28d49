package com.callevo.filament;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helpers: the backend stand-in in-process on a free loopback port, and waiting for its answers. */
public final class TestSupport {

    public static BackendServer server;

    private TestSupport() {
    }

    /** Starts a fresh stand-in (seed records anew) and points the app's setting at it. */
    public static BackendServer startServer() throws IOException {
        stopServer();
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        MainActivity.loadUserDetails(() -> { }); // no token yet: forgets the user of an earlier test
        return server;
    }

    /** Makes the stand-in refuse every call of the path (code "401", 请先登录) until it is started anew. */
    public static void refuse(String path) {
        server.route(path, r -> {
            throw new BackendServer.Refusal(BackendServer.NOT_LOGGED_IN, "请先登录");
        });
    }

    /** Makes the stand-in answer the path half a second late, so that a screen can be left first. */
    public static void slow(String path) {
        BackendServer.Handler handler = server.handler(path);
        server.route(path, r -> {
            sleep(500);
            return handler.handle(r);
        });
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until every request has been answered and its callback has run. */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = OkHttpUtils.pendingCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                fail("requests still pending after 10 s");
            }
            sleep();
        }
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met after 10 s");
            }
            sleep();
        }
    }

    /** Waits (10 s at most) until an answer is queued on the main looper, without running it. */
    public static void answered() {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            sleep();
        }
    }

    /** Lets the clock pass, so that the double-click guard lets the next tap through. */
    public static void passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Logs in as LoginActivity does: calls the stand-in's /user/login, keeps the token, userId and
     * name in SPUtils (keys access_token, userId, name) and loads MainActivity.getUserTypeBean().
     * Seed users: 13800000001 (userId "1", complete profile, may publish), 13800000002 ("2", no
     * identity/company), 13800000003 ("3", complete); password 123456; none a member (make one
     * with server.find("users", "userId", "1").put("member", true)). Call after startServer().
     */
    public static void login(String phone, String password) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/user/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", data.getString("token"));
            SPUtils.put(RuntimeEnvironment.getApplication(), "userId", data.getString("userId"));
            SPUtils.put(RuntimeEnvironment.getApplication(), "name", data.getString("name"));
        }
        MainActivity.loadUserDetails(() -> { });
        idle();
    }

    /** Ends the guest state as the tips dialog's 同意 does (MainActivity.showTipsDialog() then returns false). */
    public static void agreeTips() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "agree", true);
    }

    private static void sleep() {
        sleep(10);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
