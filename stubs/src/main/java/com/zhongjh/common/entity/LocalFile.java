// Stand-in for AlbumCameraRecorder's LocalFile: one picked file (path, mime type, size, width,
// height, duration). Parcelable, so a pick result travels in an Intent.
package com.zhongjh.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zhongjh.common.enums.MimeType;

import java.io.File;

public class LocalFile implements Parcelable {

    private String path;
    private String mimeType;
    private long size;
    private int width;
    private int height;
    private long duration;

    /** A file at path; its mime type comes from the file ending and its size from the file. */
    public LocalFile(String path) {
        this.path = path;
        MimeType type = MimeType.fromPath(path);
        this.mimeType = type == null ? "" : type.getMimeTypeName();
        File file = path == null ? null : new File(path);
        this.size = file != null && file.isFile() ? file.length() : 0;
    }

    protected LocalFile(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
