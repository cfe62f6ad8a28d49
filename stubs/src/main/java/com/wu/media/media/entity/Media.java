// Stand-in for the wu media picker's Media: one picked file, Parcelable so that it travels in the
// "select_result" extra.
package com.wu.media.media.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Media implements Parcelable {

    public String path;
    public String name;
    public String extension;
    public long time;
    public int mediaType;
    public long size;
    public int id;
    public String parentDir;

    public Media(String path) {
        this.path = path;
        File file = path == null ? null : new File(path);
        this.name = file == null ? null : file.getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        this.extension = dot >= 0 ? name.substring(dot) : "";
        this.size = file != null && file.isFile() ? file.length() : 0;
        this.parentDir = file == null ? null : file.getParent();
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        extension = in.readString();
        time = in.readLong();
        mediaType = in.readInt();
        size = in.readLong();
        id = in.readInt();
        parentDir = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeLong(time);
        dest.writeInt(mediaType);
        dest.writeLong(size);
        dest.writeInt(id);
        dest.writeString(parentDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
