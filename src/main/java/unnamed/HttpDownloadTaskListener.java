/*
 * Feeds MpFile download events into an HttpDownloadTask. Progress events update the task's tar
 * record and downloaded-byte count before dispatching progress. Completion records the outcome on
 * tar and on the task, then calls onFinished. Progress and completion events are ignored while tar
 * is null.
 */
package unnamed;

import com.dranonia.http.HttpDownloadTask;
import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.tencent.qphone.base.util.QLog;

public class HttpDownloadTaskListener implements MpFileHttpDownloadListener {

	final HttpDownloadTask task;
    public HttpDownloadTaskListener(HttpDownloadTask _task){
    	this.task = _task;
    }
	@Override
	public void onDownloadComplete(boolean success, int resultCode, int firstValue,
			int secondValue) {
		if (task.tar != null)
        {
          if (success) {
            task.completed = true;
            // On success, position and transferred size are set to the full file size so that the
            // final progress dispatch reports the whole file.
            task.tar.iPos =task.tar.iFileSize;
            task.tar.transferredSize =task.tar.iFileSize;
            HttpDownloadTask.dispatchProgress(task, task.tar, false, 0L);
            long now = System.currentTimeMillis() / 1000L;
            // avoid dividing by zero when the download finished within the start second
            long endTime = now == HttpDownloadTask.getStartTime(task) ? HttpDownloadTask.getStartTime(task) + 1L : now;
            // The byte count comes from the last progress event. For example, 2097152 bytes over 4
            // s gives 2097152 / 4 / 1024 = 512 KB/s.
            float speed = (float)HttpDownloadTask.getDownloadedBytes(task) / (endTime - HttpDownloadTask.getStartTime(task)) / 1024.0F;
            QLog.d("[MPFile]HttpDownloadTask", 1, new StringBuilder().append("downloader: download done. session =").append(task.tar.sessionId).append(",length=").append(task.tar.iFileSize).append(",speed=").append(speed).append("KB/S").toString());
          }
          else {
            // On failure, the three codes stay on tar for whatever reads it after onFinished.
            task.completed = false;
            task.tar.resultCode = resultCode;
            task.tar.firstValue = firstValue;
            task.tar.secondValue = secondValue;
          }
          task.onFinished(success);
        }
	}

	@Override
	public void onDownloadStart() {
		HttpDownloadTask.dispatchProgress(task, task.tar, true, 0L);
	}

	@Override
	public void onDownloadProgress(long uProgress, long uProgressMax) {
		if (task.tar != null)
        {
          // uProgressMax is only logged; tar.iFileSize keeps its value.
          task.tar.iPos = uProgress;
          task.tar.transferredSize = task.tar.iPos;
          HttpDownloadTask.setDownloadedBytes(task, task.tar.iPos);
          QLog.d("[MPFile]HttpDownloadTask", 1, new StringBuilder().append("ondownloadProgress,tar.iPos:")
        		  .append(task.tar.iPos).append(",tar.iFileSize:").append(task.tar.iFileSize).
        		  append(",uProgressMax:").append(uProgressMax).toString());
          HttpDownloadTask.dispatchProgress(task, task.tar, false,task.tar.iPos);
        }
	}

	@Override
	public void onReply(String content) {
		
	}
}
