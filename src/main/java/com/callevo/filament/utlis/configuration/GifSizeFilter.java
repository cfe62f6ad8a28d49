/*
 * Album filter for GIFs: it rejects files whose width or height is under the minimum, or whose
 * byte size exceeds the limit. A non-null string is the error message and null means the file
 * passes.
 */
package com.callevo.filament.utlis.configuration;

import android.content.Context;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.EnumSet;
import java.util.Set;

/**
 * 相册过滤：GIF 的宽高不得小于最小值，大小不得超过 maxSize
 */
public class GifSizeFilter extends BaseFilter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public String filter(Context context, LocalFile file) {
        // Files the base class decides not to check pass with null. The limits below are never
        // evaluated for them.
        if (!needFiltering(context, file)) {
            return null;
        }
        if (file.getWidth() < mMinWidth || file.getHeight() < mMinHeight || file.getSize() > mMaxSize) {
            // The limit is shown in whole megabytes and truncated, so 5242880 bytes shows 5 and
            // 1572864 bytes (1.5 MB) shows 1.
            return "GIF 宽高不得小于 " + mMinWidth + "x" + mMinHeight + "，大小不得超过 " + mMaxSize / 1024 / 1024 + "M";
        }
        return null;
    }
}
