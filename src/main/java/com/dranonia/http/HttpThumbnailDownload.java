/*
 * HttpThumbnailDownload keeps a queue of thumbnail downloads keyed by path key and runs at most
 * MAX_CONCURRENT of them at once. addTask stores a task for a key not seen before and calls
 * startNextTask, which starts the first idle task it finds. When a task reports back,
 * onTaskFinished removes it, updates the counters, may call the listener and refills the freed
 * slot. All reads and writes of the map and counters happen under the lock on tasks. cancelTask
 * and release remove idle tasks directly and cancel running ones, which report back through
 * onTaskFinished.
 */
package com.dranonia.http;

import com.dranonia.app.DataLineHandler_MpFile;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpThumbnailDownload {
    private static final int MAX_CONCURRENT = 4;
    public static final String LOG_TAG = "[MPFile]" + "HttpThumbnailDownload";
    /**
     * This is a HashMap, so tasks start in the map's iteration order and not in the order they
     * were added.
     */
    public Map<String, HttpThumbnailDownloadTask> tasks = new HashMap<>();
    public DataLineHandler_MpFile handler;
    private HttpThumbnailDownloadListener listener;
    /**
     * activeCount counts running tasks. batchCount and successCount decide when the listener is
     * called.
     */
    public int activeCount;
    public int successCount;
    public int batchCount;

    public HttpThumbnailDownload(DataLineHandler_MpFile handler, HttpThumbnailDownloadListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    private void startNextTask() {
        // doDownload runs while this lock is held, so the handler request is made under it. The
        // lock is reentrant, which lets addTask call in while holding it.
        synchronized (this.tasks) {
            // Example: with 6 tasks and 4 active the method returns, and it also returns when
            // every stored task is already active.
            if ((this.activeCount == this.tasks.size()) || (this.activeCount >= MAX_CONCURRENT)) {
                return;
            }
            Iterator<HttpThumbnailDownloadTask> taskIterator = this.tasks.values().iterator();
            HttpThumbnailDownloadTask task;
            // The loop skips tasks that are already downloading and returns without starting
            // anything if no idle task remains.
            do {
                if (!taskIterator.hasNext()) {
                    return;
                }
                task = taskIterator.next();
            } while (task.downloading);
            this.activeCount += 1;
            this.batchCount += 1;
            // The owner must be set before doDownload, because doDownload reaches the handler
            // through it.
            task.owner = this;
            task.downloading = true;
            task.doDownload();
        }
    }

    /**
     * A task whose key is already gone is ignored, so a second report for the same key does not
     * decrement the counters again. Only a success counts and reaches the listener, once; the
     * counters change and the listener is called under the lock, and a freed slot is refilled at
     * the end.
     */
    void onTaskFinished(HttpThumbnailDownloadTask task, boolean succeeded) {
        synchronized (this.tasks) {
            Object pathKey = task.pathKey;
            HttpThumbnailDownloadTask existing = this.tasks.get(pathKey);
            if (existing == null) {
                return;
            }
            this.tasks.remove(pathKey);
            this.activeCount -= 1;
            this.batchCount -= 1;
            task.downloading = false;
            if (succeeded) {
                this.successCount += 1;
                QLog.d(LOG_TAG, 1, "downloadThumb success!");
                // Example: two tasks started give batchCount 2. One succeeds, batchCount drops to
                // 1, the listener is called and batchCount becomes 0. With five started, the first
                // success leaves batchCount 4 and successCount 1, so only the log line runs.
                if (this.batchCount < 3) {
                    this.listener.onResult(succeeded);
                    this.batchCount -= 1;
                } else if ((this.batchCount >= 3) && (this.successCount >= 3)) {
                    this.listener.onResult(succeeded);
                    this.batchCount = 0;
                    this.successCount = 0;
                } else {
                    QLog.d(LOG_TAG, 1, "downloadThumb done,but iThumbDownSuccs count:" + this.successCount);
                }
            }
        }
        // This runs after the lock is released, and startNextTask takes the lock again.
        startNextTask();
    }

    public boolean addTask(long taskID, String pathKey, String url, String path) {
        QLog.d(LOG_TAG, 1, "pushTask," + "uTaskID:" + taskID + ",sPathKey:" + pathKey + ",sThumbnailPath:" + path);
        synchronized (this.tasks) {
            HttpThumbnailDownloadTask task = this.tasks.get(pathKey);
            // For a duplicate key the existing task is kept unchanged, and the method still
            // returns true.
            if (task == null) {
                task = new HttpThumbnailDownloadTask();
                task.taskId = taskID;
                task.thumbnailUrl = url;
                task.pathKey = pathKey;
                task.thumbnailPath = path;
                task.downloading = false;
                this.tasks.put(pathKey, task);
                QLog.d("HttpDownload", 1, "HttpDownload tryStartNewTask!");
                startNextTask();
            }
            return true;
        }
    }

    public boolean cancelTask(String pathKey, long taskID) {
        boolean bCancel = true;
        // A null key returns false without taking the lock.
        if (pathKey == null) {
            bCancel = false;
        } else {
            synchronized (this.tasks) {
                HttpThumbnailDownloadTask task = this.tasks.get(pathKey);
                if (task == null) {
                    bCancel = false;
                } else {
                    if (task.downloading) {
                        QLog.d(LOG_TAG, 1, "cancelDownload," + "taskID:" + taskID + ",sPathKey:" + pathKey);
                        // The running task reports through onTaskFinished, which removes it, frees
                        // its slot and may start another queued task. bCancel stays true.
                        task.cancel(taskID);
                    } else {
                        // An idle task never touched the counters, so it is only removed from the
                        // map.
                        this.tasks.remove(pathKey);
                        bCancel = true;
                    }
                }
            }
        }
        return bCancel;
    }

    public void release() {
        // The tasks are sorted into lists first, so the map is not changed while its values are
        // being iterated.
        ArrayList<HttpThumbnailDownloadTask> idleTasks = new ArrayList<>();
        ArrayList<HttpThumbnailDownloadTask> runningTasks = new ArrayList<>();
        synchronized (this.tasks) {
            for (HttpThumbnailDownloadTask task : this.tasks.values()) {
                if (task.downloading) {
                    runningTasks.add(task);
                } else {
                    idleTasks.add(task);
                }
            }
            // Idle tasks are removed before any cancel, so the startNextTask run by each cancel
            // finds no idle task to start.
            for (HttpThumbnailDownloadTask task : idleTasks) {
                this.tasks.remove(task.pathKey);
            }
            for (HttpThumbnailDownloadTask task : runningTasks) {
                task.cancel(task.taskId);
            }
            // These are cleared only after the cancels, because each cancel reaches the handler
            // through this object.
            this.listener = null;
            this.handler = null;
        }
    }

    public interface HttpThumbnailDownloadListener {
        void onResult(boolean success);
    }
}
