// Stand-in for the wu media picker's AndroidQUtil: whether the device runs Android 10 or later.
package com.wu.media.utils;

import android.os.Build;

public class AndroidQUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
