/*
 * HttpThumbnailDownloadTask carries one queued thumbnail download. doDownload asks the owner's
 * handler to fetch it, with a listener built on this task. onDownloadFinished and cancel both
 * report back through owner.onTaskFinished, so owner must be set before any of these calls.
 */
package com.dranonia.http;

import com.dataline.util.HttpUtil;
import com.tencent.qphone.base.util.QLog;

import unnamed.HttpThumbnailDownloadTaskListener;

public class HttpThumbnailDownloadTask {
    public static final String LOG_TAG = "[MPFile]HttpThumbnailDownloadTask";
    public HttpThumbnailDownload owner;
    public boolean success = false;
    String pathKey;
    long taskId;
    String thumbnailUrl;
    String thumbnailPath;
    boolean downloading;

    public void doDownload() {
        // the download request is issued a second time when a retry hint is available
        boolean reTry = (HttpUtil.getRetryHint() != null) ? true : false;

        QLog.d(LOG_TAG, 1, "doDownload sThumbnailUrl:" + this.thumbnailUrl + ",uTaskID:" + this.taskId + ",sThumbnailPath:" + this.thumbnailPath);

        do {
            this.owner.handler.downloadThumbnail(this.taskId,
                    this.pathKey,
                    this.thumbnailUrl,
                    this.thumbnailPath,
                    new HttpThumbnailDownloadTaskListener(this));
            if (!reTry) {
                break;
            }
            reTry = false;
        } while (true);
    }

    public void onDownloadFinished(boolean success) {
        if (success) {
            // Both branches clear owner before reporting, so the task no longer refers to the
            // queue once it is done.
            HttpThumbnailDownload currentOwner = this.owner;
            this.owner = null;
            currentOwner.onTaskFinished(this, success);
        } else {
            HttpThumbnailDownload currentOwner = this.owner;
            this.owner = null;
            currentOwner.onTaskFinished(this, success);
        }
    }

    public void cancel(long taskId) {
        // Unlike onDownloadFinished, this keeps owner set. Because onTaskFinished removes the key,
        // a later finish report for this task is ignored there.
        this.owner.handler.cancelTask(taskId);
        this.owner.onTaskFinished(this, this.success);
    }
}
