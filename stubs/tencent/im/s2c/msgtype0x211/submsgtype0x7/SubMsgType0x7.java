package tencent.im.s2c.msgtype0x211.submsgtype0x7;

import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

/**
 * Stand-in for the host's device-message protobuf: MsgBody holds the bytes it was parsed from;
 * what they carry is up to the sender and the reader.
 */
public final class SubMsgType0x7 {
    public static final class MsgBody {
        private byte[] bytes;

        public MsgBody mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            if (data == null) {
                throw new InvalidProtocolBufferMicroException("no body bytes");
            }
            // Keeps the given array itself instead of decoding protobuf fields, so toByteArray
            // returns exactly these bytes.
            bytes = data;
            return this;
        }

        public byte[] toByteArray() {
            return bytes;
        }
    }
}
