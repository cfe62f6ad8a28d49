// Stand-in for AlbumCameraRecorder's SaveStrategy: where taken pictures are kept (public or not,
// the FileProvider authority, the folder).
package com.zhongjh.common.entity;

public class SaveStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
