/*
 * Drives a native photo-transfer engine created from a WifiPhotoPlatformOperator and kept as a
 * long handle. Each event method first calls checkWifiPhotoAlive to create the engine if it is
 * missing, then reposts itself to the main looper as a runnable holding its arguments, and on the
 * main thread forwards to the matching JNI method. A call made while the handle is still 0 is
 * dropped. setWifiPhotoPlatformOperator must be called before any other method, because without an
 * operator the engine is never created.
 */
package com.dranonia.litetransfersdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.transfile.NetworkCenter;
import com.tencent.qphone.base.util.QLog;

import java.io.UnsupportedEncodingException;

import unnamed.acq;
import unnamed.acr;
import unnamed.acs;
import unnamed.act;
import unnamed.acu;
import unnamed.acv;
import unnamed.acw;
import unnamed.acx;
import unnamed.acy;
import unnamed.acz;

public class LiteTransferWrapper
{
  public static final String sTagName = "dranonia.LiteTTransferWrapper";
  /**
   * Native engine handle; 0 means no engine, and every forwarding method stops when it is 0.
   */
  public long mWifiPhotoEngineWrapper = 0L;
  /**
   * Passed to createWifiPhotoEngine; while it is null, BeginWifiPhoto creates no engine.
   */
  public WifiPhotoPlatformOperator mWifiPhotoPlatformOperator = null;
  
  /**
   * Runs initGlobalFunc and BeginWifiPhoto on every call while no engine exists. A missing native
   * library is printed and ignored, and the handle stays 0.
   */
  public void checkWifiPhotoAlive()
  {
    if (this.mWifiPhotoEngineWrapper == 0L) {
      try
      {
        initGlobalFunc();
        BeginWifiPhoto();
        return;
      }
      catch (UnsatisfiedLinkError error)
      {
        error.printStackTrace();
      }
    }
  }
  
  public void setWifiPhotoPlatformOperator(WifiPhotoPlatformOperator platformOperator)
  {
    this.mWifiPhotoPlatformOperator = platformOperator;
  }
  
  public void BeginWifiPhoto()
  {
    // Without a platform operator there is nothing to build the engine from.
    if (this.mWifiPhotoPlatformOperator == null) {
      return;
    }
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      // Reposts to the main thread and returns, so an off-main caller sees the handle still at 0.
      new Handler(mainLooper).post(new acq(this));
      return;
    }
    // Skips creation when a queued post runs after an engine already exists.
    if (this.mWifiPhotoEngineWrapper != 0L) {
      return;
    }
    try
    {
      this.mWifiPhotoEngineWrapper = createWifiPhotoEngine(this.mWifiPhotoPlatformOperator);
      return;
    }
    catch (UnsatisfiedLinkError error)
    {
      error.printStackTrace();
    }
  }
  
  public static int getNetType()
  {
    return NetworkCenter.a().a();
  }
  
  public static long getCurrentMillisTime()
  {
    return NetConnInfoCenter.getServerTimeMillis();
  }
  
  /**
   * Same decoding as CheckPCWrapper.OnLog, except that levels other than 0 and 1 are logged at
   * level 4 without checking for develop-level logging.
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
        QLog.e("dranonia.LiteTTransferWrapper", 4, "native log encoding utf8 failed");
      }
      return;
    }
    if ((level == 0) || (level == 1))
    {
      QLog.d(tag, 1, message);
      return;
    }
    QLog.d(tag, 4, message);
  }
  
  public void OnLoadImageInfoComplete(long requestId, boolean success)
  {
    // On the main thread, creation happens here at once; off the main thread, the creation post is
    // queued before this method's own post, so the engine exists by the time the forwarded call
    // runs.
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acs(this, requestId, success));
      return;
    }
    // Still 0 when the operator is null or the native library failed to load, and the event is
    // then dropped.
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoOnLoadImageInfoCompleteJni(this.mWifiPhotoEngineWrapper, requestId, success);
  }
  
  public void OnGetAlbumInfoJson(long requestId, String json, byte[] data)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new act(this, requestId, json, data));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoOnGetAlbumInfoJsonJni(this.mWifiPhotoEngineWrapper, requestId, json, data);
  }
  
  public void OnGetWifiPhotoGroupThumb(long requestId, String groupId, String thumbPath)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acu(this, requestId, groupId, thumbPath));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoOnGetWifiPhotoGroupThumbJni(this.mWifiPhotoEngineWrapper, requestId, groupId, thumbPath);
  }
  
  public void OnGetWifiPhotoImage(long requestId, String imageId, boolean thumbnail, int result, String imagePath)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acv(this, requestId, imageId, thumbnail, result, imagePath));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoOnGetWifiPhotoImageJni(this.mWifiPhotoEngineWrapper, requestId, imageId, thumbnail, result, imagePath);
  }
  
  public void OnDelWifiPhotoImage(long requestId, String imageId, boolean success)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acw(this, requestId, imageId, success));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoOnDelWifiPhotoImageJni(this.mWifiPhotoEngineWrapper, requestId, imageId, success);
  }
  
  public void RecvMsgs(String first, String second, String third, String fourth, String fifth, boolean flag, long time)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acx(this, first, second, third, fourth, fifth, flag, time));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoRecvMsgsJni(this.mWifiPhotoEngineWrapper, first, second, third, fourth, fifth, flag, time);
  }
  
  public void AppStatusEvt(int status)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acy(this, status));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoAppStatusEvtJni(this.mWifiPhotoEngineWrapper, status);
  }
  
  public void UserCloseWifiPhoto()
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acz(this));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    WifiPhotoUserCloseWifiPhotoJni(this.mWifiPhotoEngineWrapper);
  }
  
  /**
   * Runs on the calling thread without a repost. An off-main first call only queues creation,
   * finds the handle still 0 and returns false.
   */
  public boolean isPeerSupportCrossNet()
  {
    checkWifiPhotoAlive();
    if (this.mWifiPhotoEngineWrapper != 0L) {
      return isPeerSupportCrossNetJni(this.mWifiPhotoEngineWrapper);
    }
    return false;
  }
  
  public void onAuthConfirm(int result)
  {
    checkWifiPhotoAlive();
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new acr(this, result));
      return;
    }
    if (this.mWifiPhotoEngineWrapper == 0L) {
      return;
    }
    OnAuthConfirmJni(this.mWifiPhotoEngineWrapper, result);
  }
  
  public native void OnAuthConfirmJni(long engine, int result);
  
  public native void WifiPhotoAppStatusEvtJni(long engine, int status);
  
  public native void WifiPhotoOnDelWifiPhotoImageJni(long engine, long requestId, String imageId, boolean success);
  
  public native void WifiPhotoOnGetAlbumInfoJsonJni(long engine, long requestId, String json, byte[] data);
  
  public native void WifiPhotoOnGetWifiPhotoGroupThumbJni(long engine, long requestId, String groupId, String thumbPath);
  
  public native void WifiPhotoOnGetWifiPhotoImageJni(long engine, long requestId, String imageId, boolean thumbnail, int result, String imagePath);
  
  public native void WifiPhotoOnLoadImageInfoCompleteJni(long engine, long requestId, boolean success);
  
  public native void WifiPhotoRecvMsgsJni(long engine, String first, String second, String third, String fourth, String fifth, boolean flag, long time);
  
  public native void WifiPhotoUserCloseWifiPhotoJni(long engine);
  
  public native long createWifiPhotoEngine(WifiPhotoPlatformOperator platformOperator);
  
  public native void destroyWifiPhotoEngine(long engine);
  
  public native void initGlobalFunc();
  
  public native boolean isPeerSupportCrossNetJni(long engine);
}
