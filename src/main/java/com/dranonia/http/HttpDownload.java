/*
 * addTask appends to waiting, and startNextTask moves tasks into running until two run. Each
 * HttpDownloadTask reports back through start, reportProgress and finish, which post listener
 * events to the main thread. finish frees the slot and starts the next waiting file. The queue
 * methods share this object's lock.
 */
package com.dranonia.http;

import android.os.Handler;
import android.os.Looper;

import com.dranonia.app.DataLineHandler_MpFile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.HttpDownloadCompleteRunnable;
import unnamed.HttpDownloadProgressEventRunnable;
import unnamed.HttpDownloadStringEventRunnable;

/**
 * Queue of file downloads from the PC, at most MAX_RUNNING at once, each driven by an
 * HttpDownloadTask through engine. Start, progress and completion reach the listener pack on the
 * main thread.
 */
public class HttpDownload {
    private static final int MAX_RUNNING = 2;
    public DataLineHandler_MpFile engine;
    public int retryLimit = 3;
    private final HttpDownloadListenerPack listenerPack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<HttpTar> waiting = new LinkedList<>();
    private final List<HttpDownloadTask> running = new ArrayList<>();

    public HttpDownload(DataLineHandler_MpFile engine, HttpDownloadListenerPack listenerPack) {
        this.engine = engine;
        this.listenerPack = listenerPack;
    }

    public synchronized void addTask(HttpTar tar) {
        waiting.add(tar);
        startNextTask();
    }

    public synchronized void cancel(long taskId) {
        for (HttpTar tar : waiting) {
            if (tar.taskId == taskId) {
                waiting.remove(tar);
                // A file cancelled while still waiting never starts; it gets status 11 and an
                // unsuccessful completion right away.
                tar.status = 11;
                finish(tar, false);
                return;
            }
        }
        for (HttpDownloadTask task : running) {
            if (task.tar != null && task.tar.taskId == taskId) {
                // A running download is only asked to cancel here; its slot stays taken until
                // finish removes it.
                task.cancel(taskId);
                return;
            }
        }
    }

    private synchronized void startNextTask() {
        // Fills free slots in arrival order; with MAX_RUNNING at 2 and five files added, two start
        // and three wait.
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            HttpDownloadTask task = new HttpDownloadTask();
            task.downloader = this;
            task.tar = waiting.removeFirst();
            task.initRetryCount();
            running.add(task);
            task.startDownload();
        }
    }

    void start(HttpTar tar) {
        mainHandler.post(new HttpDownloadStringEventRunnable(listenerPack, tar.taskId, tar.filePath, tar.iFileSize));
    }

    void reportProgress(HttpTar tar) {
        mainHandler.post(new HttpDownloadProgressEventRunnable(listenerPack, tar.taskId, tar.iPos, tar.iFileSize));
    }

    synchronized void finish(HttpTar tar, boolean success) {
        for (int i = 0; i < running.size(); i++) {
            // Also drops any task without a tar. i-- keeps the index on the element that slid into
            // the removed place: removing index 0 of [A, B] rechecks B at index 0.
            if (running.get(i).tar == tar || running.get(i).tar == null) {
                running.remove(i--);
            }
        }
        // Posted after the slot is freed; startNextTask then fills the slot from waiting.
        mainHandler.post(new HttpDownloadCompleteRunnable(listenerPack, tar.taskId, success, tar.iPos, tar.resultCode,
                tar.firstValue, tar.secondValue, tar.url, tar.filePath));
        startNextTask();
    }

    /**
     * One file to fetch: its task id, the PC's file id (fileKey), the URL, the local path, and its
     * progress (iPos of iFileSize bytes).
     */
    public static class HttpTar {
        /**
         * taskId and sessionId both carry the manager's task id.
         */
        public long taskId;
        public long sessionId;
        public String fileKey;
        public String url;
        public String filePath;
        public long iFileSize;
        /**
         * iPos is reported as the completed size in notifyComplete.
         */
        public long iPos;
        public long transferredSize;
        public boolean started;
        public int status;
        public int resultCode;
        public int firstValue;
        public int secondValue;
    }

    /**
     * Told on the main thread about each download's start, progress and end.
     */
    public interface HttpDownloadListenerPack {
        void notifyStart(long id, String filePath, long fileSize);

        void notifyProgress(long id, long pos, long total);

        void notifyComplete(long id, boolean success, long size, int resultCode, int firstValue, int secondValue,
                            String url, String filePath);
    }
}
