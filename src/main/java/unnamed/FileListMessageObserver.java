/*
 * Message observer for the folder screen that reacts to PC status pushes.
 */
package unnamed;

import com.dranonia.R;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.app.MessageObserver;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.qphone.base.util.QLog;

public class FileListMessageObserver extends MessageObserver {
    final LiteMpFileFileListActivity activity;

    public FileListMessageObserver(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only status 0 (the PC went offline) is handled: the next request asks the PC again.
     */
    protected void onPcStatusChanged(int status, int result) {
        // Other statuses are ignored. An offline PC clears the connected flag in every case, but
        // the toast appears only while the screen is resumed, so a background screen changes state
        // silently.
        if (status == 0) {
            if (QLog.isColorLevel()) {
                QLog.d("[MPFile]LiteMpFileFileListActivity", 2, "PC offline!");
            }
            LiteMpFileFileListActivity.setPcConnected(this.activity, false);
            if (this.activity.isResume()) {
                FMToastUtil.showToast(R.string.mpfile_pc_offline);
            }
        }
    }
}
