package msf.msgcomm;

import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

/**
 * Stand-in for the host's message protobuf: Msg holds the bytes it was parsed from; what they
 * carry is up to the sender and the reader.
 */
public final class msg_comm {
    public static final class Msg {
        private byte[] bytes;

        public Msg mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            if (data == null) {
                throw new InvalidProtocolBufferMicroException("no message bytes");
            }
            bytes = data;
            return this;
        }

        public byte[] toByteArray() {
            return bytes;
        }
    }
}
