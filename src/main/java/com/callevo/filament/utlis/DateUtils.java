/*
 * Converts between epoch milliseconds and text in a caller-given pattern, using Chinese locale
 * rules and the device's default time zone.
 */
package com.callevo.filament.utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换
 */
public class DateUtils {

    /**
     * 毫秒时间转成 pattern 格式的文本
     */
    public static String convertToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * pattern 格式的文本转成毫秒时间,解析不了为 0
     */
    public static long convertToLong(String date, String pattern) {
        // Any failure returns 0, including a null string, a mismatched string or an invalid
        // pattern. A result of 0 therefore cannot tell a failure apart from the epoch instant.
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
