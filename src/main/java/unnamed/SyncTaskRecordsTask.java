/*
 * Reloads stored task records through the data center's handler, turns each one into task info,
 * adjusts its status and saves it to the task store. Nothing happens when the handler or the
 * loaded array is null.
 */
package unnamed;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dataline.mpfile.MpfileTaskRecord;
import com.dranonia.mpfile.MpfileDataCenter;

public class SyncTaskRecordsTask implements Runnable {
    final MpfileDataCenter center;

    public SyncTaskRecordsTask(MpfileDataCenter mpfileDataCenter) {
        this.center = mpfileDataCenter;
    }

    @Override // java.lang.Runnable
    public void run() {
        MpfileTaskRecord[] records;
        if (MpfileDataCenter.getHandler(this.center) != null && (records = MpfileDataCenter.getHandler(this.center).getDataLineHandler().loadRecords()) != null) {
            for (MpfileTaskRecord record : records) {
                MpfileTaskInfo taskInfo = this.center.toTaskInfo(record);
                // Downloading is checked first, so a task that is both downloading and waiting for
                // md5 is marked downloading; otherwise the status set by toTaskInfo stays.
                if (this.center.isDownloading(taskInfo)) {
                    taskInfo.status = MpfileTaskInfo.STATUS_DOWNLOADING;
                } else if (this.center.isWaitingForMd5(taskInfo)) {
                    taskInfo.status = MpfileTaskInfo.STATUS_PAUSED;
                }
                this.center.taskStore.save(taskInfo);
            }
        }
    }
}
