package cooperation.qqdataline.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the host's AIDL interface of the plug-in service: the host hands the plug-in a
 * notification ("notify_cmd") either synchronously, getting the reply Bundle back, or
 * asynchronously. The host and the plug-in share one process here, so a binder is always
 * answered by its local Stub.
 */
public interface IDatalineService extends IInterface {
    Bundle sendSyncMsg(String cmd, Bundle data) throws RemoteException;

    void sendAsyncMsg(String cmd, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IDatalineService {
        private static final String DESCRIPTOR = "cooperation.qqdataline.ipc.IDatalineService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike AIDL-generated code, which wraps
         * it in a proxy.
         */
        public static IDatalineService asInterface(IBinder binder) {
            return binder == null ? null : (IDatalineService) binder.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
