/*
 * Declares the platform services that the native engine receives through
 * LiteTransferWrapper.createWifiPhotoEngine. It supplies network and identity values, UI actions
 * and reporting. Its Async methods return nothing, and LiteTransferWrapper's event methods take a
 * long requestId of the same form and forward it to the engine.
 */
package com.dranonia.litetransfersdk;

public abstract interface WifiPhotoPlatformOperator
{
  public abstract void AsyncDelWifiPhotoImage(long requestId, String imageId);
  
  public abstract void AsyncGetAlbumInfoJson(long requestId, String localId, String prefixWidth, String prefixHeight);
  
  public abstract void AsyncGetWifiPhotoGroupThumb(long requestId, String groupId);
  
  public abstract void AsyncGetWifiPhotoImage(long requestId, String imageId, boolean thumbnail);
  
  public abstract void AsyncLoadImageInfo(long requestId);
  
  public abstract void ClearCache();
  
  public abstract void DoReport(String report);
  
  public abstract String GetAPN();
  
  public abstract long GetClientWanIP();
  
  public abstract long GetDiviceWifiIp();
  
  public abstract int GetNetWorkStatus();
  
  public abstract long GetSelfUin();
  
  public abstract void LockScreen(boolean lock);
  
  public abstract void SendMsg(boolean environmentCheck, String request);
  
  public abstract void ShowWifiPhotoTip(int tipType);
  
  public abstract long canSupportRelayChn();
}
