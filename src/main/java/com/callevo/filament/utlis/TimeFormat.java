/*
 * Turns a past timestamp in milliseconds into a relative label by picking a bucket from the
 * seconds elapsed until now. Anything 30 days old or older falls back to a yyyy-MM-dd date.
 */
package com.callevo.filament.utlis;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示多久以前:刚刚、n分钟前、n小时前、n天前,再早显示日期
 */
public class TimeFormat {
    private final long time;

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getDetailTime() {
        // The elapsed time is truncated to whole seconds. A future time gives a negative diff and
        // so returns the first label. For example, 5400 s falls in the hour bucket and prints 1
        // hour.
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
