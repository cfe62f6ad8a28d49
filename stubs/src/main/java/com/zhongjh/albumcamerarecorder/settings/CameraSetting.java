// Stand-in for AlbumCameraRecorder's CameraSetting: what the camera may take.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    private Set<MimeType> mimeTypes;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }
}
