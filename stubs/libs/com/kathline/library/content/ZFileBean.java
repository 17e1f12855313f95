// Stand-in for ZFileManager's file entry (com.kathline.library.content.ZFileBean).
package com.kathline.library.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file or folder of a listing: its name, whether it is a file, its path, its date as shown
 * and as raw text, its size as shown and in bytes. Parcelable so results can travel in intents.
 */
public class ZFileBean implements Parcelable {

    private String fileName;
    private final boolean file;
    private String filePath;
    private final String date;
    private final String originalDate;
    private final String size;
    private final long originalSize;

    public ZFileBean(String fileName, boolean isFile, String filePath, String date, String originalDate,
                     String size, long originalSize) {
        this.fileName = fileName;
        this.file = isFile;
        this.filePath = filePath;
        this.date = date;
        this.originalDate = originalDate;
        this.size = size;
        this.originalSize = originalSize;
    }

    protected ZFileBean(Parcel in) {
        fileName = in.readString();
        file = in.readByte() != 0;
        filePath = in.readString();
        date = in.readString();
        originalDate = in.readString();
        size = in.readString();
        originalSize = in.readLong();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDate() {
        return date;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public String getSize() {
        return size;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeByte((byte) (file ? 1 : 0));
        dest.writeString(filePath);
        dest.writeString(date);
        dest.writeString(originalDate);
        dest.writeString(size);
        dest.writeLong(originalSize);
    }

    public static final Creator<ZFileBean> CREATOR = new Creator<ZFileBean>() {
        @Override
        public ZFileBean createFromParcel(Parcel in) {
            return new ZFileBean(in);
        }

        @Override
        public ZFileBean[] newArray(int size) {
            return new ZFileBean[size];
        }
    };
}
