// Stand-in for AlbumCameraRecorder's filter base: a rule that refuses some picked files.
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public abstract class BaseFilter {

    /** The kinds of file the rule applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the file is refused, or null when it is accepted. */
    public abstract String filter(Context context, LocalFile file);

    /** Whether the rule applies to this file. */
    protected boolean needFiltering(Context context, LocalFile file) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(file.getMimeType())) {
                return true;
            }
        }
        return false;
    }
}
