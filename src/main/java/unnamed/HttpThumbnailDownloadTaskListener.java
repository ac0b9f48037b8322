/*
 * Adapts the download engine's callbacks to one HttpThumbnailDownloadTask; the start, progress and
 * reply callbacks do nothing.
 */
package unnamed;

import com.dranonia.http.HttpThumbnailDownloadTask;
import com.dranonia.mpfile.MpFileHttpDownloadListener;

/**
 * Engine events of one thumbnail: only the end matters, and only while the task is still queued.
 */
public class HttpThumbnailDownloadTaskListener implements MpFileHttpDownloadListener {
    final HttpThumbnailDownloadTask task;

    public HttpThumbnailDownloadTaskListener(HttpThumbnailDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDownloadComplete(boolean success, int resultCode, int firstValue, int secondValue) {
        // When owner is null, a late completion neither records success nor calls
        // onDownloadFinished. The result code and the two other values are never read.
        if (this.task.owner != null) {
            this.task.success = success;
            this.task.onDownloadFinished(success);
        }
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(long pos, long total) {
    }

    @Override
    public void onReply(String content) {
    }
}
