package com.tencent.qphone.base.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host's reply from the messaging service: a command name and its extras.
 */
public class FromServiceMsg implements Parcelable {
    public String serviceCmd;
    public Bundle extraData = new Bundle();
    public int resultCode;

    public FromServiceMsg(String serviceCmd) {
        this.serviceCmd = serviceCmd;
    }

    public static final Creator<FromServiceMsg> CREATOR = new Creator<FromServiceMsg>() {
        public FromServiceMsg createFromParcel(Parcel in) {
            FromServiceMsg msg = new FromServiceMsg(in.readString());
            msg.extraData = in.readBundle(FromServiceMsg.class.getClassLoader());
            msg.resultCode = in.readInt();
            return msg;
        }

        public FromServiceMsg[] newArray(int size) {
            return new FromServiceMsg[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCmd);
        dest.writeBundle(extraData);
        dest.writeInt(resultCode);
    }
}
