/*
 * Stored per request id in the handler's cancelCallbacks, and dropped by cancelTask.
 */
package com.dranonia.mpfile;

/**
 * Told when the engine cancelled a request.
 */
public interface CancelDownloadListener {
    void onCancel();
}
