package cooperation.qqdataline.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.persistence.Entity;

/**
 * Stand-in for the host's Parcelable wrapper of a message-database record.
 */
public class MessageRecordParcel implements Parcelable {
    private final Entity record;

    public MessageRecordParcel(Entity record) {
        this.record = record;
    }

    public Entity getRecord() {
        return record;
    }

    public static final Creator<MessageRecordParcel> CREATOR = new Creator<MessageRecordParcel>() {
        public MessageRecordParcel createFromParcel(Parcel in) {
            return new MessageRecordParcel((Entity) in.readValue(MessageRecordParcel.class.getClassLoader()));
        }

        public MessageRecordParcel[] newArray(int size) {
            return new MessageRecordParcel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(record);
    }
}
