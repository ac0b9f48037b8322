package com.tencent.qphone.base.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host's request to the messaging service: a command name and its extras.
 */
public class ToServiceMsg implements Parcelable {
    public String serviceCmd;
    public Bundle extraData = new Bundle();

    public ToServiceMsg(String serviceCmd) {
        this.serviceCmd = serviceCmd;
    }

    public static final Creator<ToServiceMsg> CREATOR = new Creator<ToServiceMsg>() {
        public ToServiceMsg createFromParcel(Parcel in) {
            ToServiceMsg msg = new ToServiceMsg(in.readString());
            msg.extraData = in.readBundle(ToServiceMsg.class.getClassLoader());
            return msg;
        }

        public ToServiceMsg[] newArray(int size) {
            return new ToServiceMsg[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCmd);
        dest.writeBundle(extraData);
    }
}
