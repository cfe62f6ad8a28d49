// Stand-in for the radish framelibrary's NoDoubleClickUtils: tells a second tap within 500 ms of
// the previous one (by SystemClock.uptimeMillis) so that the caller ignores it.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

import com.radish.framelibrary.base.BaseApplication;

public class NoDoubleClickUtils {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = -1;
    // The application the last tap happened in: a new process (or test) starts afresh, even if
    // its clock restarts at the same reading.
    private static Object lastApplication;

    /** True when called again within 500 ms of the last call: the tap is to be ignored. */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        Object app = BaseApplication.getInstance();
        boolean doubleClick = lastClickTime >= 0
                && app == lastApplication
                && now >= lastClickTime
                && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        lastApplication = app;
        return doubleClick;
    }
}
