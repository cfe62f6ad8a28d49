// Stand-in for the radish framelibrary's StringUtil: appand returns the string as given.
package com.radish.framelibrary.utils;

public class StringUtil {

    public static String appand(String s) {
        return s;
    }
}
