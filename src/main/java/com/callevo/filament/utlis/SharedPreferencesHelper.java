/*
 * Stores banner close flags and close times, one value per key, in a single private preferences
 * file reached through the application instance.
 */
package com.callevo.filament.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.radish.framelibrary.base.BaseApplication;

/**
 * 广告关闭状态的本地存储
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "banner";

    /**
     * Looked up on every call, so the application instance must already exist.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存广告是否已关闭
     */
    public static void saveBannerView(String key, boolean isClose) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        getPreferences().edit().putBoolean(key, isClose).apply();
    }

    public static boolean getBannerView(String key) {
        // An unknown key reads as not closed, and the matching time getter returns 0 for an
        // unknown key.
        return getPreferences().getBoolean(key, false);
    }

    /**
     * 保存广告关闭的时间
     */
    public static void saveBannerViewTime(String key, long time) {
        getPreferences().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        return getPreferences().getLong(key, 0);
    }
}
