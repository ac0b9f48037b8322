/*
 * Callbacks for one transfer id: start, periodic progress and a final success flag.
 */
package com.dranonia.service;

public interface HttpNotify {
    //开始传输的状态回调
    void onStart(long id, long length);

    //传输中的进度回调
    void onProgress(long id, long progress, long length);

    //传输完成后的回调
    void onFinish(long id, boolean success, long progress);
}
