/*
 * Streams a file into an HTTP request body starting at a byte offset, so an interrupted upload can
 * resume, and reports progress to an optional HttpNotify listener. getContentLength and getContent
 * both count from the offset. writeTo copies the file in chunks of up to 100 KB through one reused
 * buffer. After a chunk, it reports progress if the whole-second clock has moved on since the last
 * report. Every outcome ends in onFinish: success after the flush, failure on a null stream or on
 * any exception. Only the null-stream case also throws to the caller.
 */
package com.dranonia.service;

import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

/**
 * 从文件中读取内容，写入httpclient中
 * 功能类似 filentity,但是增加了上传进度回调接口，并且支持从偏移量处开始上传文件
 */
public class DataLineHttpFileEntity extends FileEntity {

    public static final String TAG = "DataLineHttpFileEntity";

    /**
     * Reused by every writeTo call on this instance instead of being allocated per call; its
     * 102400-byte size caps each read and write.
     */
    private byte[] buffer = new byte[1024 * 100];// 每次最大传送数据

    private File file; // 传输的文件

    private String sessionKey; // 本次传输sessionKey

    /**
     * Number of bytes already sent; the length, getContent and writeTo all begin after it.
     */
    private long offset; // 断点续传的偏移量

    private HttpNotify listener; // 传输进度回调

    private long transferId; // 本次传输id

    public DataLineHttpFileEntity(File file, long offset, String sessionKey, long transferId, String contentType, HttpNotify listener) { // 构造函数
        super(file, contentType);
        this.listener = listener;
        this.transferId = transferId;
        this.file = file;
        this.offset = offset;
        this.sessionKey = sessionKey;
    }

    @Override
    public long getContentLength() { // 返回偏移量之后剩余的文件大小
        // Example: a 1000-byte file with offset 400 reports 600.
        return file.length() - offset;
    }

    @Override
    public InputStream getContent() { // 返回一个文件流，用于读文件
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            inputStream.skip(offset);
        } catch (IOException e) {
            // An open or skip failure yields null instead of an exception.
            inputStream = null;
        }
        return inputStream;
    }

    /**
     * 这个函数会向outstream写数据,writeto()中做了断点续传的工作
     * 同时在每传输一些数据时会回调传输progress回调
     */
    @Override
    public void writeTo(OutputStream outstream) { // 将文件内容写入输出流
        if (outstream == null) { // 没有输出流则直接传输路径不对，无法写进去
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "outstream == null, finish, false, filename = " + file.getName());
            }
            if (listener != null) {
                listener.onFinish(transferId, false, 0l);
            }
            // The listener has already been told of the failure, with 0 bytes, before this
            // exception reaches the caller.
            throw new IllegalArgumentException(
                    "Output stream may not be null");
        }
        InputStream instream = null; // 准备文件读取输入流
        long total = 0; // 本次已传输的数据量
        try {
            instream = new FileInputStream(file);
            if (offset > 0) { // 若续传点不为0则跳过前面数据
                instream.skip(offset);
            }
            long length = file.length();
            long startTime = System.currentTimeMillis() / 1000l;
            long lastProgressNotifyTime = startTime;
            int read;
            while ((read = instream.read(buffer)) != -1) { // 读数据并写到输出流，每次最多读取1024 * 100字节
                outstream.write(buffer, 0, read);
                // Checked after each chunk is written; the exception is caught below and reported
                // as a failure that carries the bytes sent so far.
                if (Thread.interrupted()) {
                    throw new InterruptedException("Thread is Interrupted");
                }
                total += read;
                // 每隔1秒回调一次进度
                long currentTime = System.currentTimeMillis() / 1000;
                // Times are truncated to whole seconds, so this fires when the second changes, not
                // after a full second. A start at 10.9 s gives 10, and a chunk at 11.0 s gives 11,
                // which reports after only 0.1 s.
                if (currentTime - lastProgressNotifyTime >= 1) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "onProgress, filename = " + file.getName() + "Speed = "
                                + (float) total / (currentTime - startTime) / 1024.0f + "k/s");
                    }
                    if (listener != null) {
                        // Progress is the absolute file position: with offset 400 and 200 bytes
                        // sent, this reports 600 of 1000.
                        listener.onProgress(transferId, total + offset, length);
                    }
                    lastProgressNotifyTime = currentTime;
                }
            }
            outstream.flush();
            if (listener != null) { // 传输成功回调
                // Unlike onProgress, this reports only the bytes sent by this call and leaves out
                // the offset.
                listener.onFinish(transferId, true, total);
            }
            long endTime = System.currentTimeMillis() / 1000l;
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "finish, success, filename = " + file.getName() + "cost time " + (endTime - startTime)
                        + " second");
            }

        } catch (Exception ex) {
            // Catches I/O errors and interruption alike and does not rethrow, so the caller
            // returns normally; the failure is visible only through the listener.
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "DataLineHttpFileEntity Exception" + QLog.getStackTraceString(ex));
                QLog.d(TAG, 2, "finish, false, filename = " + file.getName());
            }
            if (listener != null) { // 传输失败回调
                listener.onFinish(transferId, false, total);
            }
        } finally {
            if (instream != null) {
                try {
                    // A failure while closing is ignored, so it cannot replace the outcome already
                    // reported.
                    instream.close(); // 关闭文件
                } catch (IOException iOException) {
                }

            }
        }
    }

}
