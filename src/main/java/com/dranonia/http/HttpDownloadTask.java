/*
 * HttpDownloadTask runs one file download through downloader.engine and retries it on failure.
 * startDownload resets the per-attempt timing and byte fields, makes sure the target file exists,
 * records its length in tar.iPos and hands the request to the engine with a listener built on this
 * task. onFinished either returns tar to downloader.finish or spends one retry and calls
 * startDownload again. initRetryCount must run before the first failure so the retry budget is
 * set. Static helpers give code outside the class access to onProgress and to the timing fields.
 */
package com.dranonia.http;

import com.dataline.util.HttpUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.IOException;

import unnamed.HttpDownloadTaskListener;

public class HttpDownloadTask {
    public static final String LOG_TAG = "[MPFile]HttpDownloadTask";
    public HttpDownload downloader;
    public HttpDownload.HttpTar tar;
    public boolean completed = false;
    /**
     * Attempts still allowed. initRetryCount sets it and onFinished lowers it by one on each
     * failure.
     */
    int retryCount;
    private long startTime;
    private long lastProgressTick;
    private long downloadedBytes;
    /**
     * This is never reset in startDownload, so a retried attempt does not call downloader.start a
     * second time.
     */
    private long startNotified;

    public void initRetryCount() {
        // With retryLimit 3, failures take the count 3→2 (restart), 2→1 (restart), then 1→0
        // (finish as failed), which gives three attempts in all.
        this.retryCount = this.downloader.retryLimit;
    }


    public void startDownload() {
        // the download request is issued a second time when a retry hint is available
        boolean reTry = (HttpUtil.getRetryHint() != null) ? true : false;
        this.completed = false;

        // Runs on every attempt, because a retry from onFinished re-enters this method.
        NetworkUtil.refreshNetworkState(BaseApplication.getContext());

        // startTime is kept in whole seconds and lastProgressTick in half-second units, and
        // onProgress compares the clock against each of them in its own unit.
        this.startTime = (System.currentTimeMillis() / 1000L);
        this.lastProgressTick = (System.currentTimeMillis() / 500L);
        this.downloadedBytes = 0L;
        // onProgress sets started on the start event, so it is cleared here and each attempt starts
        // with it unset.
        if (this.tar.started) {
            this.tar.started = false;
        }

        File file = new File(this.tar.filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Issues no download and hands tar back as failed, on the first attempt and on a
                // retry alike.
                this.tar.status = 3;
                this.downloader.finish(this.tar, false);
                return;
            }
        }
        // The current length of the file is the start position, which is 0 for a file just
        // created.
        this.tar.iPos = file.length();

        QLog.d("[MPFile]HttpDownloadTask", 1, "doDownload tar.sUrl:" + this.tar.url + ",tar.uTaskID:" + this.tar.taskId + ",tar.iFileSize:" + this.tar.iFileSize);
        do {
            // The listener is given this task, which is how engine events reach this object.
            this.downloader.engine.download(
                    this.tar.taskId,
                    this.tar.fileKey,
                    this.tar.url,
                    this.tar.filePath,
                    new HttpDownloadTaskListener(this));
            if (!reTry) {
                break;
            }
            reTry = false;
        } while (true);
    }


    public void onFinished(boolean succ) {
        if (succ) {
            HttpDownload finishedDownloader = this.downloader;
            HttpDownload.HttpTar finishedTar = this.tar;
            // The task drops its references before handing them back, and the local copies keep
            // them alive for the finish call.
            this.tar = null;
            this.downloader = null;
            finishedDownloader.finish(finishedTar, succ);
            return;
        }
        this.retryCount -= 1;
        // A count still above zero after the decrement means another attempt is allowed. At zero
        // or below, tar goes back as failed.
        if (this.retryCount > 0) {
            startDownload();
        } else {
            HttpDownload finishedDownloader = this.downloader;
            HttpDownload.HttpTar finishedTar = this.tar;
            this.tar = null;
            this.downloader = null;
            finishedDownloader.finish(finishedTar, succ);
        }
    }


    public void cancel(long taskID) {
        this.downloader.engine.cancelTask(taskID);
        // Status 11 is set before finish. The finish call passes the current completed flag, which
        // startDownload resets to false.
        this.tar.status = 11;
        this.downloader.finish(this.tar, this.completed);
    }


    /**
     * On the start event, downloader.start is called only once per task. Otherwise
     * progress is reported when the half-second tick changes or the sizes match. Speed example:
     * 2,048,000 bytes over 4 s is 500 KB/s.
     */
    private boolean onProgress(HttpDownload.HttpTar tar, boolean isStart, long offset) {
        if (isStart) {
            if (this.startNotified == 0L) {
                this.downloader.start(tar);
                this.startNotified += 1L;
            }
            tar.started = true;
        } else {
            // Integer division gives a half-second tick. At 1,250 ms and 1,499 ms the tick is 2,
            // and at 1,500 ms it is 3.
            long nowTick = System.currentTimeMillis() / 500L;
            // When iPos equals iFileSize, progress is reported even inside the same tick, so the
            // final size is not held back by the throttle.
            if (nowTick != this.lastProgressTick || tar.iPos == tar.iFileSize) {
                this.lastProgressTick = nowTick;
                long nowSecond = System.currentTimeMillis() / 1000L;
                // Inside the starting second the divisor would be zero, so no speed is logged
                // then.
                if (nowSecond != this.startTime) {
                    float speedKbPerSecond = (float) this.downloadedBytes / (nowSecond - this.startTime) / 1024L;
                    if (QLog.isColorLevel()) {
                        QLog.d("[MPFile]HttpDownloadTask", 2, "downloader: onProgress[RT], filename = " + tar.filePath + " Speed = " + speedKbPerSecond + "KB/s");
                    }
                }
                this.downloader.reportProgress(tar);
            }
        }
        // This always returns false, and dispatchProgress passes the value on unchanged.
        return false;
    }

    public static boolean dispatchProgress(HttpDownloadTask task, HttpDownload.HttpTar tar, boolean isStart, long offset) {
        return task.onProgress(tar, isStart, offset);
    }

    public static long getStartTime(HttpDownloadTask task) {
        return task.startTime;
    }

    public static long getDownloadedBytes(HttpDownloadTask task) {
        return task.downloadedBytes;
    }

    /**
     * This stores the value and also returns it, as an assignment expression.
     */
    public static long setDownloadedBytes(HttpDownloadTask task, long bytes) {
        return task.downloadedBytes = bytes;
    }
}
