/*
 * Holds one document's metadata and UI flags and passes them between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Adding, removing or reordering a field therefore means changing both methods in step, or
 * every later field is misread. The is* helpers turn the int state codes into booleans, and each
 * treats the code 1 as the set state.
 */
package com.rendalix.afspdf.module.main;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonFileBean implements Parcelable {
    
    public String filePath;
    public String fileName;
    public String fileTitle;
    public long fileSize;
    public int pageCount;
    public float zoomLevel;
    public boolean selected;
    public int sortOrder;
    public String password;
    public String ownerPassword;
    public String thumbnailPath;
    public String outputPath;
    public int status;
    public boolean locked;
    public int mergeState;
    public int openState;
    public String displayLabel;
    public int rotation;
    /** The file's id in the cloud, for a cloud file. */
    public String fileId;
    /** A cloud file (path is then its cloud folder). */
    public boolean cloud;
    public String ossFilePath;
    
    public CommonFileBean() {
    }
    
    /**
     * Builds a listed file that starts unlocked with status 1, so isStatusReady() is true.
     * sortOrder, the passwords, the paths, the merge and open codes and rotation keep their Java
     * defaults of 0 or null.
     */
    public CommonFileBean(String filePath, String fileName, String fileTitle, long fileSize, int pageCount, float zoomLevel, boolean selected, String displayLabel) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
        this.pageCount = pageCount;
        this.zoomLevel = zoomLevel;
        this.selected = selected;
        this.locked = false;
        this.status = 1;
        this.displayLabel = displayLabel;
    }
    
    /**
     * Reached through CREATOR. Each boolean comes back from a single byte, and any non-zero byte
     * reads as true.
     */
    protected CommonFileBean(Parcel in) {
        filePath = in.readString();
        fileName = in.readString();
        fileTitle = in.readString();
        fileSize = in.readLong();
        pageCount = in.readInt();
        zoomLevel = in.readFloat();
        selected = in.readByte() != 0;
        sortOrder = in.readInt();
        password = in.readString();
        ownerPassword = in.readString();
        thumbnailPath = in.readString();
        outputPath = in.readString();
        status = in.readInt();
        locked = in.readByte() != 0;
        mergeState = in.readInt();
        openState = in.readInt();
        displayLabel = in.readString();
        rotation = in.readInt();
        fileId = in.readString();
        cloud = in.readByte() != 0;
        ossFilePath = in.readString();
    }
    
    /**
     * Android looks up this static field by name to rebuild beans from a Parcel, including arrays
     * through newArray.
     */
    public static final Creator<CommonFileBean> CREATOR = new Creator<CommonFileBean>() {
        @Override
        public CommonFileBean createFromParcel(Parcel in) {
            return new CommonFileBean(in);
        }
        
        @Override
        public CommonFileBean[] newArray(int size) {
            return new CommonFileBean[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(fileTitle);
        dest.writeLong(fileSize);
        dest.writeInt(pageCount);
        dest.writeFloat(zoomLevel);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(sortOrder);
        dest.writeString(password);
        dest.writeString(ownerPassword);
        dest.writeString(thumbnailPath);
        dest.writeString(outputPath);
        dest.writeInt(status);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(mergeState);
        dest.writeInt(openState);
        dest.writeString(displayLabel);
        dest.writeInt(rotation);
        dest.writeString(fileId);
        dest.writeByte((byte) (cloud ? 1 : 0));
        dest.writeString(ossFilePath);
    }
    
    /**
     * Only the exact code 1 counts as ready. Any other value, such as the default 0 left by the
     * no-argument constructor, reads as not ready.
     */
    public boolean isStatusReady() {
        return status == 1;
    }
    
    public boolean isMerged() {
        return mergeState == 1;
    }
    
    public boolean isOpened() {
        return openState == 1;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSelected() {
        return selected;
    }
}
