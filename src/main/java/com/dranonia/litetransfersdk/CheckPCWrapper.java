/*
 * Wraps a native download operator behind a Java object that holds its handle and the
 * CheckPCCallback it was created with. Each transfer method ensures an operator exists, clears the
 * pending-destroy flag and forwards its arguments with the handle to a JNI call. Every native call
 * is made on the main thread: calls from other threads repost themselves to the main looper.
 * Teardown comes in three forms: a full end that also drops the callback, a UI-jump end that keeps
 * it, and a two-step exit in which destryOperator sets a flag that endCheckPCWrapperForExitMpFile
 * needs before it destroys anything.
 */
package com.dranonia.litetransfersdk;

import android.os.Handler;
import android.os.Looper;

import com.dranonia.mpfile.RelayHttpMgrInfo;
import com.tencent.qphone.base.util.QLog;

import java.io.UnsupportedEncodingException;

public class CheckPCWrapper
{
  public static final String sTagName = "[MPFile]CheckPCWrapper";
  
  /**
   * Starts with handle 0, so no operator exists until the first transfer call or
   * checkPCWrapperAlive; a null callback means none is ever created.
   */
  public CheckPCWrapper(CheckPCCallback callback)
  {
    this.mCallback = callback;
    this.mCheckPCOperator = 0L;
    this.mNeedDestoryOperator = false;
  }
  
  /**
   * Decodes the tag and message bytes as UTF-8 and writes them to QLog; if decoding fails, the
   * message is dropped.
   */
  public static void OnLog(int level, byte[] tagBytes, byte[] messageBytes)
  {
    String tag;
    String message;
    try
    {
      tag = new String(tagBytes, "UTF-8");
      message = new String(messageBytes, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      if (QLog.isDevelopLevel()) {
        QLog.e("[MPFile]CheckPCWrapper", 4, "native log encoding utf8 failed");
      }
      return;
    }
    // Levels 0 and 1 are always logged at QLog level 1, while any other level is logged at level 4
    // only when develop-level logging is on.
    if ((level == 0) || (level == 1))
    {
      QLog.d(tag, 1, message);
      return;
    }
    if (QLog.isDevelopLevel()) {
      QLog.d(tag, 4, message);
    }
  }
  
  /**
   * Clears the pending-destroy flag and returns true only when no operator handle is held.
   */
  public boolean checkPCWrapperDestory()
  {
    this.mNeedDestoryOperator = false;
    return this.mCheckPCOperator == 0L;
  }
  
  public native void cancelAllDownloadToJNI(long operator);
  
  public native void cancelDownloadToJNI(long operator, long taskId);
  
  public native long createOperator(CheckPCCallback callback);
  
  public native void forceDestoryResource(long operator);
  
  public native long initGlobalFunc();
  
  /**
   * Called off the main thread, this only queues creation, so the handle is still 0 when it
   * returns.
   */
  public void checkPCWrapperAlive()
  {
    if (this.mCheckPCOperator == 0L) {
      beginCheckPCTransfer();
    }
  }
  
  public void beginCheckPCTransfer()
  {
    Looper mainLooper = Looper.getMainLooper();
    // Re-runs on the main thread so that creating the operator and every later native call happen
    // on one thread.
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> beginCheckPCTransfer());
      return;
    }
    if (this.mCallback == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "litetransfer callback is null, do nothing");
      }
      return;
    }
    // Guards against creating a second operator when a queued call runs after one already exists.
    if (this.mCheckPCOperator == 0L)
    {
      this.mCheckPCOperator = createOperator(this.mCallback);
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "createOperator mCheckPCOperator: " + this.mCheckPCOperator);
      }
    }
  }
  
  public void downFilelistWithBuildConn(long taskId, String info, String url, RelayHttpMgrInfo relayInfo, int type)
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "downFilelistWithBuildConn taskID: " + taskId + ",url" + url);
    }
    // When off the main thread, the creation post from this call is queued before the transfer
    // post below, so the main looper runs creation first.
    checkPCWrapperAlive();
    this.mNeedDestoryOperator = false;
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      // The lambda reads mCheckPCOperator when it runs on the main thread, not when it is posted,
      // so it sees the handle created by the earlier queued post.
      new Handler(mainLooper).post(() -> downFilelistWithBuildConnToJNI(this.mCheckPCOperator, taskId, info, url, relayInfo, type));
      return;
    }
    downFilelistWithBuildConnToJNI(this.mCheckPCOperator, taskId, info, url, relayInfo, type);
  }
  
  public native void downFilelistWithBuildConnToJNI(long operator, long taskId, String info, String url, RelayHttpMgrInfo relayInfo, int type);
  
  public void downFileWithBuildConn(long taskId, String info, String url, String savePath, RelayHttpMgrInfo relayInfo, int type)
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "downFileWithBuildConn taskID: " + taskId + ",url" + url);
    }
    checkPCWrapperAlive();
    this.mNeedDestoryOperator = false;
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> downFileWithBuildConnToJNI(this.mCheckPCOperator, taskId, info, url, savePath, relayInfo, type));
      return;
    }
    downFileWithBuildConnToJNI(this.mCheckPCOperator, taskId, info, url, savePath, relayInfo, type);
  }
  
  public native void downFileWithBuildConnToJNI(long operator, long taskId, String info, String url, String savePath, RelayHttpMgrInfo relayInfo, int type);
  
  public void downloadFilelist(long taskId, String info, String url)
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "downloadFilelist taskID: " + taskId + ",url" + url);
    }
    // Clearing the flag before or after checkPCWrapperAlive has the same effect, since that call
    // never reads the flag.
    this.mNeedDestoryOperator = false;
    checkPCWrapperAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> downloadFilelistToJNI(this.mCheckPCOperator, taskId, info, url));
      return;
    }
    downloadFilelistToJNI(this.mCheckPCOperator, taskId, info, url);
  }
  
  public native void downloadFilelistToJNI(long operator, long taskId, String info, String url);
  
  /**
   * Same pattern as the other transfer calls but logs nothing; the native entry point is
   * downloadThumbToJNI.
   */
  public void downloadThumbnail(long taskId, String info, String url, String savePath)
  {
    this.mNeedDestoryOperator = false;
    checkPCWrapperAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> downloadThumbToJNI(this.mCheckPCOperator, taskId, info, url, savePath));
      return;
    }
    downloadThumbToJNI(this.mCheckPCOperator, taskId, info, url, savePath);
  }
  
  public native void downloadThumbToJNI(long operator, long taskId, String info, String url, String savePath);
  
  public void downloadFile(long taskId, String info, String url, String savePath)
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "downloadFilelist taskID: " + taskId + ",url" + url);
    }
    this.mNeedDestoryOperator = false;
    checkPCWrapperAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> downloadFileToJNI(this.mCheckPCOperator, taskId, info, url, savePath));
      return;
    }
    downloadFileToJNI(this.mCheckPCOperator, taskId, info, url, savePath);
  }
  
  public native void downloadFileToJNI(long operator, long taskId, String info, String url, String savePath);
  
  public void setHttpHeaderInfo(byte[] keyInfo)
  {
    if (QLog.isColorLevel()) {
      // Concatenating a byte array prints its type and identity hash, not its bytes.
      QLog.d("[MPFile]CheckPCWrapper", 2, "setHttpHeaderInfo keyInfo: " + keyInfo);
    }
    this.mNeedDestoryOperator = false;
    checkPCWrapperAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> setHeaderInfoToJNI(this.mCheckPCOperator, keyInfo));
      return;
    }
    setHeaderInfoToJNI(this.mCheckPCOperator, keyInfo);
  }
  
  public native void setHeaderInfoToJNI(long operator, byte[] keyInfo);
  
  /**
   * Full teardown. Destroys the operator, resets the handle to 0 and drops the callback.
   * beginCheckPCTransfer then creates nothing until mCallback is set again.
   */
  public void endCheckPCWrapper()
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "endCheckPCWrapper!");
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> endCheckPCWrapper());
      return;
    }
    try
    {
      // If forceDestoryResource throws UnsatisfiedLinkError, both the handle and mCallback keep
      // their old values.
      if (this.mCheckPCOperator != 0L)
      {
        forceDestoryResource(this.mCheckPCOperator);
        this.mCheckPCOperator = 0L;
      }
      // Dropped even when no operator was held, so later transfer calls create none.
      this.mCallback = null;
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "cannot endLiteTransfer, load litetranfer library error?" + QLog.getStackTraceString(error));
      }
    }
  }
  
  public void endCheckPCWrapperForExitMpFile()
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "endCheckPCWrapperForExitMpFile!");
    }
    // The flag is read on the calling thread and read again when the reposted call runs, so a
    // transfer call made in between cancels the destroy.
    if (!this.mNeedDestoryOperator) {
      return;
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> endCheckPCWrapperForExitMpFile());
      return;
    }
    try
    {
      if (this.mCheckPCOperator != 0L)
      {
        forceDestoryResource(this.mCheckPCOperator);
        this.mCheckPCOperator = 0L;
      }
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "cannot endLiteTransfer, load litetranfer library error?" + QLog.getStackTraceString(error));
      }
    }
  }
  
  /**
   * Destroys without checking the flag. Unlike endCheckPCWrapper it keeps mCallback, so the next
   * transfer call recreates the operator.
   */
  public void endCheckPCWrapperForUIJump()
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "endCheckPCWrapperForUIJump!");
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> endCheckPCWrapperForUIJump());
      return;
    }
    try
    {
      if (this.mCheckPCOperator != 0L)
      {
        forceDestoryResource(this.mCheckPCOperator);
        this.mCheckPCOperator = 0L;
      }
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "cannot endLiteTransfer, load litetranfer library error?" + QLog.getStackTraceString(error));
      }
    }
  }
  
  public native void exitMPFile(long operator);
  
  public void destryOperator()
  {
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "destryOperator!");
    }
    Looper mainLooper = Looper.getMainLooper();
    // The flag is set on the calling thread before the repost, so an
    // endCheckPCWrapperForExitMpFile call made right after this sees it at once.
    this.mNeedDestoryOperator = true;
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> destryOperator());
      return;
    }
    try
    {
      // Passes the current handle as it is, including 0, and leaves it set;
      // endCheckPCWrapperForExitMpFile later destroys it and resets it to 0.
      exitMPFile(this.mCheckPCOperator);
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      if (QLog.isColorLevel()) {
        QLog.d("[MPFile]CheckPCWrapper", 2, "cannot endLiteTransfer, load litetranfer library error?" + QLog.getStackTraceString(error));
      }
    }
  }
  
  public void cancelDownload(long taskId)
  {
    // With no operator there is nothing to cancel; this check runs on the calling thread and again
    // in the reposted call.
    if (this.mCheckPCOperator == 0L) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "cancelDownload taskID: " + taskId);
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> cancelDownload(taskId));
      return;
    }
    cancelDownloadToJNI(this.mCheckPCOperator, taskId);
  }
  
  public void cancelAllDownload()
  {
    if (this.mCheckPCOperator == 0L) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("[MPFile]CheckPCWrapper", 2, "cancelAllDownload!");
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(() -> cancelAllDownload());
      return;
    }
    cancelAllDownloadToJNI(this.mCheckPCOperator);
  }
  
  /**
   * Handed to createOperator; while it is null, beginCheckPCTransfer creates nothing.
   */
  public CheckPCCallback mCallback;
  /**
   * Native operator handle passed to every JNI call; 0 means none exists.
   */
  public long mCheckPCOperator;
  /**
   * Set only by destryOperator; each transfer call and checkPCWrapperDestory clear it.
   */
  private boolean mNeedDestoryOperator;
}
