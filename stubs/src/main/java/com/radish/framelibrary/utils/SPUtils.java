// Stand-in for the radish framelibrary's SPUtils: values kept in one SharedPreferences file
// (booleans as booleans, anything else as its text).
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value; the default when none is stored. */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
