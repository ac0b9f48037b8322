/*
 * Cancels one file's download when the cancel callback fires: the stored file id is resolved to
 * its task info, and that task's session, name, path and md5 are passed to cancelDownload.
 */
package unnamed;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.MpfileDataCenter;

public class CancelMd5DownloadListener implements CancelDownloadListener {
    final MpfileDataCenter center;
    final String fileId;

    public CancelMd5DownloadListener(MpfileDataCenter mpfileDataCenter, String str) {
        this.center = mpfileDataCenter;
        this.fileId = str;
    }

    @Override // com.dranonia.mpfile.CancelDownloadListener
    public void onCancel() {
        MpfileTaskInfo info = this.center.findTaskInfo(this.fileId);
        // With no matching task there is nothing to cancel, so the callback returns without
        // effect.
        if (info != null) {
            this.center.cancelDownload(info.sessionId, false, info.fileName, 12, 12, 12, info.filePath, info.md5);
        }
    }
}
