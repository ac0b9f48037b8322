/*
 * Message observer that, for PC status type 0 only, logs at color level and passes that type to
 * the data center's notifyPcOffline; the result code is not used.
 */
package unnamed;

import com.dranonia.mpfile.MpfileDataCenter;
import com.tencent.mobileqq.app.MessageObserver;
import com.tencent.qphone.base.util.QLog;

public class PcOfflineCenterObserver extends MessageObserver {
    final MpfileDataCenter center;

    public PcOfflineCenterObserver(MpfileDataCenter center) {
        this.center = center;
    }

    protected void onPcStatusChanged(int type, int result) {
        if (type == 0) {
            if (QLog.isColorLevel()) {
                QLog.d(MpfileDataCenter.TAG, 2, "PC offline!");
            }
            this.center.notifyPcOffline(type);
        }
    }
}
