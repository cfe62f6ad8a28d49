// Stand-in for AlbumCameraRecorder's AlbumSetting: how the album looks and what it accepts.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumSetting {

    private final boolean mediaTypeExclusive;
    private Set<MimeType> mimeTypes;
    private boolean countable;
    private final List<BaseFilter> filters = new ArrayList<>();
    private boolean originalEnable;
    private int maxOriginalSize;

    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    /** Largest original size in MB. */
    public AlbumSetting maxOriginalSize(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public boolean isMediaTypeExclusive() {
        return mediaTypeExclusive;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public boolean isCountable() {
        return countable;
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    public boolean isOriginalEnable() {
        return originalEnable;
    }

    public int getMaxOriginalSize() {
        return maxOriginalSize;
    }
}
