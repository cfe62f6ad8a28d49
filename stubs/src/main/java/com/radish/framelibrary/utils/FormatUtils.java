// Stand-in for the radish framelibrary's FormatUtils: tells a video url from an image url by its
// file ending.
package com.radish.framelibrary.utils;

import java.util.Locale;

public class FormatUtils {

    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".avi", ".mov", ".mkv", ".flv", ".wmv", ".rmvb"};

    /** "video" for a video file ending, "image" otherwise. */
    public static String getFileType(String url) {
        if (url != null) {
            String path = url;
            int cut = path.indexOf('?');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            path = path.trim().toLowerCase(Locale.ROOT);
            for (String ending : VIDEO_ENDINGS) {
                if (path.endsWith(ending)) {
                    return "video";
                }
            }
        }
        return "image";
    }
}
