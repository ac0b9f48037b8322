/*
 * One counter, lastId, seeded with the current time, issues both session ids and task ids, so no
 * id repeats within a manager. startDownload turns a task into an HttpTar for the download queue.
 * The queue's start, progress and completion events come back through the listener-pack methods,
 * which update the task and broadcast ACTION_TASK_CHANGE. The PC's address lives in static fields
 * filled in by the reply handler, and thumbnail queues are kept per requesting listener.
 */
package com.dranonia.mpfile;

import android.content.Context;
import android.content.Intent;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.http.HttpDownload;
import com.dranonia.http.HttpThumbnailDownload;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import cooperation.qqdataline.MpFileConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PC-file manager: the PC's address, the sessions asked of the PC through the host channel
 * (connect, password, forgotten password), the list and thumbnail requests through the transfer
 * engine, and the file downloads with their broadcast state.
 */
public class MpfileDataCenter implements HttpDownload.HttpDownloadListenerPack {
    public static final String TAG = "[MPFile]MpfileDataCenter";
    /** The host's C2C command of data-line messages; the session type travels as the sub command. */
    private static final int C2C_CMD = 0x211;
    private static final String DOWNLOAD_URL = "http://%s:%d/qqmpfile/?action=download&fileid=%s";
    /** The PC's address, set from its session reply; serverHost is the same value. */
    public static String serverIp;
    /**
     * All three are static, so every manager shares them; serverIp is null until a reply sets it,
     * which isNeedReCreateConnection reports.
     */
    public static String serverHost;
    public static int serverPort;

    private final DatalineAppInterface app;
    private final DataLineHandler_MpFile handler;
    private final HttpDownload httpDownload;
    /**
     * Newest first and handed as is to the history screen; copy-on-write lets screens iterate
     * while downloads update it.
     */
    private final List<MpfileTaskInfo> tasks = new CopyOnWriteArrayList<>();
    /**
     * Guarded by synchronizing on the map itself.
     */
    private final Map<HttpThumbnailDownload.HttpThumbnailDownloadListener, HttpThumbnailDownload> thumbnailDownloads = new HashMap<>();
    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());
    private String password;
    private String nonce;

    public MpfileDataCenter(DatalineAppInterface app, DataLineHandler_MpFile handler) {
        this.app = app;
        this.handler = handler;
        this.httpDownload = new HttpDownload(handler, this);
    }

    public static String getDownloadDir() {
        return folder("download");
    }

    public static String getThumbnailDir() {
        return folder("thumbnail");
    }

    private static String folder(String name) {
        Context context = BaseApplicationImpl.getContext();
        File base = context.getExternalFilesDir(null);
        // Uses external app storage when present and internal storage otherwise, for example
        // <files dir>/mpfile/download; the result of mkdirs is not checked.
        File dir = new File(base != null ? base : context.getFilesDir(), "mpfile/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void log(String message) {
        QLog.d(TAG, 1, message);
    }

    public List<MpfileTaskInfo> getTaskList() {
        return tasks;
    }

    /**
     * Returns the first match, which is the newest because tasks are prepended; a null fileId
     * never matches.
     */
    public MpfileTaskInfo findTaskByFileId(String fileId) {
        for (MpfileTaskInfo info : tasks) {
            if (info.fileId != null && info.fileId.equals(fileId)) {
                return info;
            }
        }
        return null;
    }

    public MpfileTaskInfo getTaskInfoByTaskId(long taskId) {
        for (MpfileTaskInfo info : tasks) {
            if (info.taskId == taskId) {
                return info;
            }
        }
        return null;
    }

    public boolean isNewProtocol() {
        return true;
    }

    public boolean isNeedReCreateConnection() {
        return serverIp == null;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Compares with the stored password; false while none is set.
     */
    public boolean checkLocalPassword(String input) {
        return input.equals(password);
    }

    /**
     * Asks the PC, through the host channel, for a session of the given type (1 connect with the
     * new protocol, 2 connect with the old one or with a password, 3 forgotten password). The PC
     * answers later through the host; the answer carries the returned session id.
     */
    public long createSession(int type, long din) {
        // Taken from the shared counter, so a session id never equals a task id.
        long sessionId = lastId.incrementAndGet();
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("din", din);
            // Only type 2 with a password set carries pwd, the hex MD5 of the nonce followed by
            // the password.
            if (type == 2 && password != null) {
                body.put("pwd", digest(nonce + password));
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the body is sent with whatever fields were
            // already put.
            log("session body: " + e);
        }
        app.getRemoteHandler().sendC2CMessageToService(sessionId, app.getAccount(), C2C_CMD, type, 0,
                body.toString().getBytes(StandardCharsets.UTF_8), sessionId);
        return sessionId;
    }

    /** Hex MD5, the form in which the password crosses the channel (salted with the PC's nonce). */
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints its unsigned value in two digits, so 15 gives 0f and -1
                // gives ff, and the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void requestFileList(long requestId, String fileId, String url, MpFileHttpDownloadListener listener,
                                CancelDownloadListener cancelListener) {
        // Both listeners are stored before the engine is asked, and they replace any earlier ones
        // under the same request id.
        handler.downloadListeners.put(requestId, listener);
        handler.cancelCallbacks.put(requestId, cancelListener);
        DataLineHandler_MpFile.getCheckPCWrapper(handler).downloadFilelist(requestId, fileId, url);
    }

    public void requestFileListByRelay(long requestId, String fileId, int connectionType, RelayHttpMgrInfo relayInfo,
                                       String url, CancelDownloadListener cancelListener, MpFileHttpDownloadListener listener) {
        handler.downloadListeners.put(requestId, listener);
        handler.cancelCallbacks.put(requestId, cancelListener);
        DataLineHandler_MpFile.getCheckPCWrapper(handler).downFilelistWithBuildConn(requestId, fileId, url, relayInfo, connectionType);
    }

    /**
     * Queues a thumbnail for the screen that asks; each screen has its own queue, dropped by
     * removeListener.
     */
    public boolean downloadThumbnail(long requestId, String fileId, String url, String savePath,
                                     HttpThumbnailDownload.HttpThumbnailDownloadListener listener) {
        HttpThumbnailDownload download;
        // The lock covers only lookup and insertion; addTask runs outside it.
        synchronized (thumbnailDownloads) {
            download = thumbnailDownloads.get(listener);
            if (download == null) {
                download = new HttpThumbnailDownload(handler, listener);
                thumbnailDownloads.put(listener, download);
            }
        }
        return download.addTask(requestId, fileId, url, savePath);
    }

    public void removeListener(HttpThumbnailDownload.HttpThumbnailDownloadListener listener) {
        HttpThumbnailDownload download;
        synchronized (thumbnailDownloads) {
            // Removed under the lock and released outside it. An unknown listener does nothing,
            // and a later request with the same listener builds a fresh queue.
            download = thumbnailDownloads.remove(listener);
        }
        if (download != null) {
            download.release();
        }
    }

    /** Starts a task unless it is running or done; a task already known is not added again. */
    public long startDownload(MpfileTaskInfo info) {
        // MpfileTaskInfo does not override equals, so this is an identity check; a new object is
        // numbered and prepended, and a known one keeps its id.
        if (!tasks.contains(info)) {
            info.taskId = lastId.incrementAndGet();
            tasks.add(0, info);
        }
        // DEFAULT, FAILED and CANCELLED start a fresh transfer under the same task id;
        // TRANSFERRING and SUCCESS only rebroadcast.
        if (info.status != MpfileTaskInfo.STATUS_TRANSFERRING && info.status != MpfileTaskInfo.STATUS_SUCCESS) {
            info.status = MpfileTaskInfo.STATUS_TRANSFERRING;
            HttpDownload.HttpTar tar = new HttpDownload.HttpTar();
            tar.taskId = info.taskId;
            tar.sessionId = info.taskId;
            tar.fileKey = info.fileId;
            // Uses the address known at this moment.
            tar.url = String.format(DOWNLOAD_URL, serverIp, serverPort, info.fileId);
            tar.filePath = info.filePath;
            tar.iFileSize = info.fileSize;
            httpDownload.addTask(tar);
        }
        // Sent whether or not a transfer started.
        notifyTaskChanged(info);
        return info.taskId;
    }

    public long addDownloadTask(long din, String fileId, String fileName, long totalSize) {
        MpfileTaskInfo info = findTaskByFileId(fileId);
        // An existing task with this file id is reused with its own name and size, so the
        // arguments matter only for a new file; din is not used.
        if (info == null) {
            info = new MpfileTaskInfo();
            info.fileId = fileId;
            info.fileName = fileName;
            info.fileSize = totalSize;
            // Only the last path segment of the name is kept, so docs/a.txt is saved as <download
            // dir>/a.txt.
            info.filePath = getDownloadDir() + "/" + new File(fileName).getName();
        }
        return startDownload(info);
    }

    public long addDownloadTaskWithBuildConn(long din, String fileId, String fileName, long totalSize, long startSessionId, int version) {
        // startSessionId and version are not used.
        return addDownloadTask(din, fileId, fileName, totalSize);
    }

    public void cancelTask(String fileId) {
        MpfileTaskInfo info = findTaskByFileId(fileId);
        if (info != null && info.status == MpfileTaskInfo.STATUS_TRANSFERRING) {
            // Set before cancelling, so the unsuccessful completion that follows keeps CANCELLED
            // instead of FAILED; the broadcast comes from notifyComplete.
            info.status = MpfileTaskInfo.STATUS_CANCELLED;
            httpDownload.cancel(info.taskId);
        }
    }

    private void notifyTaskChanged(MpfileTaskInfo info) {
        Context context = app.getAppContext();
        // Limited to this app's package and carrying only the task id and status, so receivers
        // reread the list for everything else.
        context.sendBroadcast(new Intent(MpFileConstant.ACTION_TASK_CHANGE).setPackage(context.getPackageName())
                .putExtra("taskId", info.taskId).putExtra("status", info.status));
    }

    @Override
    public void notifyStart(long id, String filePath, long fileSize) {
        // An id no longer in the list is ignored, here and in the other two callbacks.
        MpfileTaskInfo info = getTaskInfoByTaskId(id);
        if (info != null) {
            notifyTaskChanged(info);
        }
    }

    @Override
    public void notifyProgress(long id, long pos, long total) {
        MpfileTaskInfo info = getTaskInfoByTaskId(id);
        if (info != null) {
            info.transferredSize = pos;
            // The size is taken from the download only while unknown: fileSize 0 with total 5000
            // sets it to 5000.
            if (info.fileSize == 0) {
                info.fileSize = total;
            }
            notifyTaskChanged(info);
        }
    }

    @Override
    public void notifyComplete(long id, boolean success, long size, int resultCode, int firstValue, int secondValue,
                               String url, String filePath) {
        MpfileTaskInfo info = getTaskInfoByTaskId(id);
        if (info != null) {
            if (success) {
                info.status = MpfileTaskInfo.STATUS_SUCCESS;
                // On success, the reported size replaces the progress count.
                info.transferredSize = size;
            } else if (info.status != MpfileTaskInfo.STATUS_CANCELLED) {
                info.status = MpfileTaskInfo.STATUS_FAILED;
            }
            notifyTaskChanged(info);
        }
    }
}
