/*
 * Message observer for the main activity that reacts only to status type 0. It logs when
 * color-level logging is on, marks the PC as offline and shows a toast only while the activity is
 * resumed.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.tencent.mobileqq.app.MessageObserver;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.qphone.base.util.QLog;

public class PcOfflineActivityObserver extends MessageObserver {
    final LiteMpFileMainActivity activity;

    public PcOfflineActivityObserver(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    protected void onPcStatusChanged(int type, int result) {
        if (type == 0) {
            if (QLog.isColorLevel()) {
                QLog.d("[MPFile]LiteMpFileMainActivity", 2, "PC offline!");
            }
            // The flag is set even when the activity is not resumed, so the state is kept though
            // no toast appears.
            LiteMpFileMainActivity.setPcOffline(this.activity, true);
            if (this.activity.isResume()) {
                FMToastUtil.showToast(2131558892);
            }
        }
    }
}
