/*
 * Stored per request id in the handler's downloadListeners; a later request with the same id
 * replaces it.
 */
package com.dranonia.mpfile;

/**
 * Events of one request to the PC, handed on by the engine callback's runnables.
 */
public interface MpFileHttpDownloadListener {
    void onDownloadStart();

    void onDownloadProgress(long pos, long total);

    void onDownloadComplete(boolean success, int resultCode, int firstValue, int secondValue);

    void onReply(String content);
}
