package com.dranonia.litetransfersdk;

/**
 * Callback handed to native code through createOperator. CheckPCWrapper keeps it in mCallback and
 * clears it only in endCheckPCWrapper, after which no operator can be created.
 */
public abstract interface CheckPCCallback
{
  public abstract long GetSelfUin();
  
  public abstract void onChannelDisconnected(int channelType, int reason, int errorCode);
  
  public abstract void onClearDownloadTask();
  
  public abstract void onDownloadComplete(long taskId, boolean success, int errorCode, int extraCode, int channelType);
  
  public abstract void onDownloadProgress(long taskId, long transferredSize, long totalSize);
  
  public abstract void onDownloadStart(long taskId);
  
  public abstract void onHandleCancel(long taskId);
  
  public abstract void onHelloSuccess();
  
  public abstract void onProcReply(long taskId, byte[] replyData, long replyCode, boolean success);
  
  public abstract void onSelectChannel(int channelType);
}
