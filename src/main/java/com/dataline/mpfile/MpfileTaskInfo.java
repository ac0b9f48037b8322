/*
 * Carries one PC-file download between the plug-in and the host. writeToParcel writes the eight
 * fields, the Parcel constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild the object on the receiving side.
 */
package com.dataline.mpfile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file download from the PC: what is fetched, where it goes and how far it got. Handed to the
 * host as a Parcelable.
 */
public class MpfileTaskInfo implements Parcelable {
    /**
     * Values of status; a new task holds STATE_DEFAULT until MpfileDataCenter starts it.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATUS_TRANSFERRING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELLED = 4;

    public long taskId;
    public String fileId;
    public String fileName;
    public String filePath;
    public long fileSize;
    /**
     * Bytes received so far, out of fileSize.
     */
    public long transferredSize;
    public int status = STATE_DEFAULT;
    public long senderUin;

    public MpfileTaskInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side shifts every
     * later field into the wrong slot.
     */
    protected MpfileTaskInfo(Parcel in) {
        taskId = in.readLong();
        fileId = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        transferredSize = in.readLong();
        status = in.readInt();
        senderUin = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeLong(transferredSize);
        dest.writeInt(status);
        dest.writeLong(senderUin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MpfileTaskInfo> CREATOR = new Creator<MpfileTaskInfo>() {
        public MpfileTaskInfo createFromParcel(Parcel in) {
            return new MpfileTaskInfo(in);
        }

        public MpfileTaskInfo[] newArray(int size) {
            return new MpfileTaskInfo[size];
        }
    };
}
