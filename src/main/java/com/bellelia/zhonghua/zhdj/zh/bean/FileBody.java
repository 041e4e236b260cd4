package com.bellelia.zhonghua.zhdj.zh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment, image or video of an article. Parcelable so a video list can be handed to
 * PlayVideoActivity in an Intent.
 */
public class FileBody implements Parcelable {
    private String id = "";
    private String title = "";//文件名,带扩展名
    private String path = "";//文件地址
    private String originalName = "";

    public FileBody() {
    }

    /**
     * Reads in the order writeToParcel writes: id, title, path, originalName.
     */
    protected FileBody(Parcel in) {
        id = in.readString();
        title = in.readString();
        path = in.readString();
        originalName = in.readString();
    }

    public static final Creator<FileBody> CREATOR = new Creator<FileBody>() {
        @Override
        public FileBody createFromParcel(Parcel in) {
            return new FileBody(in);
        }

        @Override
        public FileBody[] newArray(int size) {
            return new FileBody[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getOriginalName() {
        return originalName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(originalName);
    }
}
