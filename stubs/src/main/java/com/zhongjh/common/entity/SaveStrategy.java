// Stand-in for AlbumCameraRecorder's SaveStrategy: where taken pictures are kept (public or not,
// the FileProvider authority, the folder); nothing here takes pictures, so it keeps none of them.
package com.zhongjh.common.entity;

public class SaveStrategy {

    public SaveStrategy(boolean isPublic, String authority, String directory) {
    }
}
