/*
 * Ties the PC-file engine to the plug-in. The constructor loads the native library, wraps the
 * engine with a callback adapter and builds the manager. Callers register a listener under a
 * request id before asking the engine, so its callbacks can find it. cancelTask drops the
 * listeners and then cancels, and forceExitMp stops everything.
 */
package com.dranonia.app;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dranonia.litetransfersdk.CheckPCWrapper;
import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.dranonia.mpfile.MpfileDataCenter;
import com.tencent.qphone.base.util.QLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CheckPCCallbackAdapter;
import unnamed.ClearMpFileCacheRunnable;

/**
 * The PC-file handler: owns the transfer engine's wrapper, the per-request listeners the engine's
 * callbacks are handed to, and the PC-file manager.
 */
public class DataLineHandler_MpFile extends DranoNiaHandler {
    public static final String TAG = "[MPFile]DataLineHandler_MpFile";
    /** The transfer engine's native library. */
    private static final String ENGINE_LIBRARY = "checkpcengine";
    /**
     * Keyed by task or request id; a second request with the same id replaces the first listener.
     */
    public final Map<Long, MpFileHttpDownloadListener> downloadListeners = new ConcurrentHashMap<>();
    public final Map<Long, CancelDownloadListener> cancelCallbacks = new ConcurrentHashMap<>();
    private final CheckPCWrapper checkPCWrapper;
    private final MpfileDataCenter mpfileManager;

    public DataLineHandler_MpFile(DatalineAppInterface app) {
        super(app);
        try {
            System.loadLibrary(ENGINE_LIBRARY);
        } catch (UnsatisfiedLinkError error) {
            // A missing library is only logged; the wrapper and manager are built anyway.
            QLog.d(TAG, 1, "cannot load the transfer engine: " + QLog.getStackTraceString(error));
        }
        this.checkPCWrapper = new CheckPCWrapper(new CheckPCCallbackAdapter(this, app));
        this.mpfileManager = new MpfileDataCenter(app, this);
    }

    public static CheckPCWrapper getCheckPCWrapper(DataLineHandler_MpFile handler) {
        return handler.checkPCWrapper;
    }

    public MpfileDataCenter getMpFileManager() {
        return mpfileManager;
    }

    /**
     * Returns the same manager as getMpFileManager.
     */
    public MpfileDataCenter getMpfileManager() {
        return mpfileManager;
    }

    /** The engine's channel events are only logged. */
    public DataLineHandler_MpFile getFileSender() {
        return this;
    }

    public void onSelectChannel(int channel) {
        QLog.d(TAG, 1, "channel selected: " + channel);
    }

    public void onDisconnected() {
        QLog.d(TAG, 1, "channel disconnected");
    }

    public void onHelloSuccess() {
        QLog.d(TAG, 1, "hello success");
    }

    public void startDownload(MpfileTaskInfo taskInfo, long din) {
        // din is not used; the manager assigns the task id and queues the file.
        mpfileManager.startDownload(taskInfo);
    }

    public void download(long taskId, String fileKey, String url, String savePath, MpFileHttpDownloadListener listener) {
        // Registered before the engine call, so an event raised at once still finds its listener.
        downloadListeners.put(taskId, listener);
        checkPCWrapper.downloadFile(taskId, fileKey, url, savePath);
    }

    public void downloadThumbnail(long taskId, String pathKey, String url, String savePath, MpFileHttpDownloadListener listener) {
        downloadListeners.put(taskId, listener);
        checkPCWrapper.downloadThumbnail(taskId, pathKey, url, savePath);
    }

    /** Drops the request's listeners, then cancels it in the engine. */
    public void cancelTask(long taskId) {
        // Removed first, so events arriving while the engine cancels find no listener.
        downloadListeners.remove(taskId);
        cancelCallbacks.remove(taskId);
        checkPCWrapper.cancelDownload(taskId);
    }

    public void forceExitMp() {
        checkPCWrapper.cancelAllDownload();
        checkPCWrapper.destryOperator();
        // Cache clearing runs on the main thread, after the engine has cancelled everything and
        // destroyed its operator.
        app.runOnUiThread(new ClearMpFileCacheRunnable(this));
    }
}
