// Stand-in for AlbumCameraRecorder's AlbumSetting: how the album looks and what it accepts (no
// album screen exists here, so the settings are taken and not kept).
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class AlbumSetting {

    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    /** Largest original size in MB. */
    public AlbumSetting maxOriginalSize(int size) {
        return this;
    }
}
