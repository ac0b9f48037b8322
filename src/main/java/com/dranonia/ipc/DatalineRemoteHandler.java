/*
 * Connects this component to the host process through a PluginInterface and passes commands both
 * ways as Bundles. Outgoing calls carry their name under "invoke_cmd" and go over the
 * "dataline.remotecall" channel. invokeRemoteCmd waits for a reply; postInvokeRemoteCmd does not.
 * Incoming notifications reach onRemoteActionNotify, which picks a branch by "notify_cmd" and
 * calls the mpfile manager, the router handler or the app interface, sometimes returning a result
 * Bundle. Until the plugin interface is loaded, waiting calls return nothing and non-waiting ones
 * are queued in pendingBundles, then sent before the next successful send. The constructor
 * registers logout and network listeners, and release removes them.
 */
package com.dranonia.ipc;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dataline.mpfile.MpfileTaskRecord;
import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.mobileqq.data.DataLineMsgRecord;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterfaceHelper;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import cooperation.qqdataline.ServerInfo;
import cooperation.qqdataline.ipc.MessageRecordParcel;

import java.util.ArrayList;
import java.util.Observable;

import msf.msgcomm.msg_comm;

import tencent.im.s2c.msgtype0x211.submsgtype0x7.SubMsgType0x7;

import unnamed.LogoutReceiver;
import unnamed.NetInfoHandler;
import unnamed.PostBundleRunnable;
import unnamed.DoPostCachedRunnable;
import unnamed.PluginLoadedListener;
import unnamed.RemoteResultListener;
import unnamed.ServiceMsgHandleRunnable;

public class DatalineRemoteHandler extends Observable {
    private static final String TAG = "DatalineRemoteHandler";
    /**
     * release sets this to null, and most methods dereference it, so the handler cannot be used
     * after release.
     */
    public DatalineAppInterface appInterface;
    /**
     * Async commands queued while pluginInterface is null. The handler adds and drains them
     * only on the main looper thread, and drains them in insertion order.
     */
    private ArrayList<Bundle> pendingBundles = new ArrayList<>();
    /**
     * Set by registerReceivers and cleared by release; the null checks in release make a second
     * release call do nothing.
     */
    private BroadcastReceiver logoutReceiver;
    private INetInfoHandler netInfoHandler;
    /**
     * Passed to PluginInterfaceHelper.getPluginInterface by connectPlugin; this is how the loaded
     * plugin interface comes back to this handler.
     */
    private PluginInterfaceHelper.OnPluginInterfaceLoadedListener pluginLoadedListener = new PluginLoadedListener(this);
    /**
     * Receives the reply to every transferAsync call, both direct ones and ones flushed from
     * pendingBundles.
     */
    private RemoteResultCallback remoteResultListener = new RemoteResultListener(this);
    /**
     * Null until the load listener stores it through setPluginInterface; every send method checks
     * it to choose between sending now and queueing or dropping.
     */
    private PluginInterface pluginInterface;
    /**
     * While set, connectPlugin does not start another lookup. connectPlugin sets it and the
     * load listener clears it through setPluginLoading.
     */
    private boolean pluginLoading;
    /**
     * Only the "UpdateUnreadMsgsNum" notification changes it, and observers are notified each
     * time.
     */
    private int unreadNum;

    // Accessors used by the listener, receiver and runnable classes
    public static PluginInterface getPluginInterface(DatalineRemoteHandler handler) {
        return handler.pluginInterface;
    }

    /**
     * Returns the value it stored, the way an assignment expression would, so callers can use the
     * result inline.
     */
    public static PluginInterface setPluginInterface(DatalineRemoteHandler handler, PluginInterface pluginInterface) {
        handler.pluginInterface = pluginInterface;
        return pluginInterface;
    }

    public static RemoteResultCallback getRemoteResultCallback(DatalineRemoteHandler handler) {
        return handler.remoteResultListener;
    }

    public static ArrayList getPendingBundles(DatalineRemoteHandler handler) {
        return handler.pendingBundles;
    }

    public static void callMakeSureProxyServiceStart(DatalineRemoteHandler handler) {
        handler.makeSureProxyServiceStart();
    }

    /**
     * Returns the flag it stored; the load listener uses it to re-enable connectPlugin once a
     * lookup finishes.
     */
    public static boolean setPluginLoading(DatalineRemoteHandler handler, boolean pluginLoading) {
        handler.pluginLoading = pluginLoading;
        return pluginLoading;
    }

    public DatalineRemoteHandler(DatalineAppInterface appInterface) {
        this.appInterface = appInterface;
        // The plugin lookup starts before the receivers are registered; the interface arrives
        // later through pluginLoadedListener, so calls made right after construction may still
        // find pluginInterface null.
        connectPlugin();
        registerReceivers();
    }

    /**
     * Unregisters the receiver and the network handler that registerReceivers added, then drops
     * the app interface.
     */
    public void release() {
        if (logoutReceiver != null) {
            appInterface.getAppContext().unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
        if (netInfoHandler != null) {
            AppNetConnInfo.unregisterNetInfoHandler(netInfoHandler);
            netInfoHandler = null;
        }
        appInterface = null;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * Every send that finds no plugin interface calls this; the pluginLoading flag means only the
     * first of those calls starts a lookup until the listener clears the flag.
     */
    private void connectPlugin() {
        if (!pluginLoading) {
            pluginLoading = true;
            appInterface.getApplication();
            // Uses the process-wide BaseApplication context, not the app interface's context, for
            // the lookup.
            PluginInterfaceHelper.getPluginInterface(BaseApplication.getContext(), pluginLoadedListener);
        }
    }

    /**
     * 判断是否初始化完成
     */
    public boolean isPluginConnected() {
        return pluginInterface != null;
    }

    /**
     * Uses the non-waiting path, so when the plugin is not loaded yet the request is queued rather
     * than lost.
     */
    private void makeSureProxyServiceStart() {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "BusinessHandler_makeSureProxyServiceStart");
        postInvokeRemoteCmd(localBundle);
    }

    private void registerReceivers() {
        this.logoutReceiver = new LogoutReceiver(this);
        IntentFilter localIntentFilter = new IntentFilter("com.tencent.mobileqq.intent.logout");
        localIntentFilter.addAction("mqq.intent.action.ACCOUNT_CHANGED");
        localIntentFilter.addAction("mqq.qidian.intent.action.ACCOUNT_KICKED");
        localIntentFilter.addAction("mqq.intent.action.FORCE_LOGOUT");
        // The exit action includes the app's package name, so this receiver only hears the exit
        // broadcast for its own package.
        localIntentFilter.addAction("mqq.intent.action.EXIT_" + appInterface.getAppContext().getPackageName());
        localIntentFilter.addAction("mqq.intent.action.LOGOUT");
        // Only senders holding "com.qidian.permission" can deliver these broadcasts. With a null
        // scheduler Handler, onReceive runs on the main thread.
        appInterface.getAppContext().registerReceiver(this.logoutReceiver, localIntentFilter, "com.qidian.permission", null);
        this.netInfoHandler = new NetInfoHandler(this);
        // Connection changes are reported to NetInfoHandler; release removes it with
        // unregisterNetInfoHandler.
        AppNetConnInfo.registerConnectionChangeReceiver(appInterface.getApplication(), this.netInfoHandler);
    }

    /**
     * Apart from logging, its only action is to save the wifi photo client's state.
     */
    public void onLogoutCancelTasks() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "--->>logout cancel all task");
        }
        appInterface.getQQRouterHandler().getWifiPhotoClient().saveStates();
    }

    public void onWifiConnected() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "--->>wifi connected");
        }
    }

    public void onWifiLost() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "--->>wifi lost cancel all task");
        }
    }

    /**
     * Precondition: data must contain "notify_cmd", because equals is called on it directly. Query
     * commands return a Bundle whose answer is under "result", or under two ServerInfo keys for
     * "getMpFileServerInfo". Commands that only act, and unknown commands, return null.
     */
    public Bundle onRemoteActionNotify(String cmd, Bundle data) {
        String strNotifyCmd = data.getString("notify_cmd");
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "OnRemoteActionNotify strNotifyCmd:" + strNotifyCmd);
        }
        // Two protobuf payloads are parsed, and onDoCCPush runs only if both parse. A parse
        // failure is printed and the push is dropped; the caller still gets null.
        if (strNotifyCmd.equals("DoCCPush")) {
            byte[] msgBytes = data.getByteArray("msgBytes");
            byte[] ccBytes = data.getByteArray("ccBytes");
            msg_comm.Msg msg = new msg_comm.Msg();
            SubMsgType0x7.MsgBody body = new SubMsgType0x7.MsgBody();
            try {
                msg.mergeFrom(msgBytes);
                body.mergeFrom(ccBytes);
                onDoCCPush(msg, body);
            } catch (InvalidProtocolBufferMicroException e) {
                e.printStackTrace();
            }
        } else if (strNotifyCmd.equals("handleDataLinePushMsg_210")) {
            byte[] msgBytes = data.getByteArray("msgBytes");
            msg_comm.Msg msg = new msg_comm.Msg();
            try {
                // A parse failure here skips onHandleDataLinePushMsg and is only printed.
                msg.mergeFrom(msgBytes);
                onHandleDataLinePushMsg(msg);
            } catch (InvalidProtocolBufferMicroException e) {
                e.printStackTrace();
            }
        } else if (strNotifyCmd.equals("onReceive")) {
            // The request, the response and the raw bytes are read from the Bundle and passed on
            // unchanged; onReceive moves the work to the main thread.
            onReceive((ToServiceMsg) data.getParcelable("ToServiceMsg"), (FromServiceMsg) data.getParcelable("FromServiceMsg"), data.getByteArray("data"));
        } else if (strNotifyCmd.equals("onReceiveRegisterProxySvcPack")) {

            onRegisterProxySvcPack(data.getInt("iPcOnlineStatus"), data.getInt("iIsSupportDataLine"), data.getInt("iIsSupportPrintable"), data.getInt("iIsSupportViewPCFile"), data.getLong("iPcVersion"));
        } else if (strNotifyCmd.equals("UpdateUnreadMsgsNum")) {
            // setChanged must come before notifyObservers; without it Observable sends nothing to
            // observers.
            unreadNum = data.getInt("unread");
            setChanged();
            notifyObservers();
        } else if (strNotifyCmd.equals("cancelMpfile")) {
            String fileId = data.getString("strDataLineMPFileID");
            QLog.d(TAG, 2, "cancelMpfile,strDataLineMPFileID:" + fileId);
            cancelMpfile(fileId);
        } else if (strNotifyCmd.equals("getMpFileDownloadTask")) {
            MpfileTaskInfo localTaskInfo = getMpFileDownloadTask(data.getString("fileId"));
            Bundle resultBundle = new Bundle();
            // MpfileTaskInfo is stored as a Parcelable, so the receiver needs a class loader that
            // can load it.
            resultBundle.putParcelable("result", localTaskInfo);
            return resultBundle;
        } else if (strNotifyCmd.equals("addMpFileDownloadTask")) {

            // needBuildConnection is read from the Bundle and passed along; the id returned by the
            // mpfile manager comes back under "result".
            long l1 = addMpFileDownloadTask(data.getLong("taskId"), data.getLong("din"), data.getString("fileId"), data.getString("fileName"), data.getLong("totalSize"), data.getBoolean("needBuildConnection"));
            Bundle resultBundle = new Bundle();
            resultBundle.putLong("result", l1);
            return resultBundle;
        } else if (strNotifyCmd.equals("addMpFileDownloadTaskWithBuildConn")) {
            long l1 = addMpFileDownloadTaskWithBuildConn(data.getLong("taskId"), data.getLong("din"), data.getString("fileId"), data.getString("fileName"), data.getLong("totalSize"), data.getLong("startPCSessionID"), data.getInt("PC_Version"));
            Bundle resultBundle = new Bundle();
            resultBundle.putLong("result", l1);
            return resultBundle;
        } else if (strNotifyCmd.equals("forceExitMp")) {
            boolean bool = forceExitMp();
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("result", bool);
            return resultBundle;
        } else if (strNotifyCmd.equals("setMpFileDownloadPwd")) {
            long l1 = setMpFileDownloadPwd(data.getString("pwd"));
            Bundle resultBundle = new Bundle();
            resultBundle.putLong("result", l1);
            return resultBundle;
        } else if (strNotifyCmd.equals("setMpFileDownloadPwdRadom")) {

            // The value stored under "pwdradom" goes to the manager's setNonce.
            long l1 = setMpFileDownloadPwdRandom(data.getString("pwdradom"));
            Bundle resultBundle = new Bundle();
            resultBundle.putLong("result", l1);
            return resultBundle;
        } else if (strNotifyCmd.equals("getIsNeedReCreateConnection")) {
            boolean bool = getIsNeedReCreateConnection();
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("result", bool);
            return resultBundle;
        } else if (strNotifyCmd.equals("startConnectPC")) {

            long l1 = startConnectPC(data.getInt("MPFPBtype"));
            Bundle resultBundle = new Bundle();
            resultBundle.putLong("result", l1);
            return resultBundle;
        } else if (strNotifyCmd.equals("getMpFileServerInfo")) {
            ServerInfo localServerInfo = getMpFileServerInfo();
            Bundle resultBundle = new Bundle();
            // The address is split into two keys instead of one ServerInfo object, so the receiver
            // can read it with plain getString and getInt.
            resultBundle.putString("ServerInfo.serverIp", localServerInfo.serverIp);
            resultBundle.putInt("ServerInfo.serverPort", localServerInfo.serverPort);
            return resultBundle;
        } else if (strNotifyCmd.equals("isWifiphotoCanDisabled")) {
            // In this branch "din" is read as a String, while the download-task branches read
            // "din" as a long.
            boolean bool = isWifiphotoCanDisabled(data.getString("din"));
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("result", bool);
            return resultBundle;
        } else if (strNotifyCmd.equals("getMpFileSaveFolder")) {
            Bundle resultBundle = new Bundle();
            resultBundle.putString("result", getMpFileSaveFolder());
            return resultBundle;
        } else if (strNotifyCmd.equals("getMpFileThumbSaveFolder")) {
            Bundle resultBundle = new Bundle();
            resultBundle.putString("result", getMpFileThumbSaveFolder());
            return resultBundle;
        } else if (strNotifyCmd.equals("authWifiphoto")) {
            onAuthWifiphoto(data.getInt("authresult"));
        } else {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "OnRemoteActionNotify unknow notifyCmd");
            }
            return null;
        }
        return null;
    }

    /**
     * Goes through the waiting path but ignores the reply. If the plugin interface is not loaded
     * yet, the request is neither sent nor queued.
     */
    public final void sendPbReq(ToServiceMsg request) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "BusinessHandler_sendPbReq");
        localBundle.putParcelable("ToServiceMsg", request);
        invokeRemoteCmd(localBundle);
    }

    /**
     * Returns the ToServiceMsg from the reply, or null when the plugin is not connected or the
     * call returned no Bundle.
     */
    public ToServiceMsg sendC2CMessageToService(long cookie, String toUin, int c2cCmd, int subCmd, int datalineCmd, byte[] body, long sessionId) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DatalineHandler_sendC2CMessage_ToService");
        localBundle.putLong("uCookie", cookie);
        localBundle.putString("toUin", toUin);
        localBundle.putInt("c2cCmd", c2cCmd);
        localBundle.putInt("subCmd", subCmd);
        localBundle.putInt("datalineCmd", datalineCmd);
        localBundle.putByteArray("bodyContent", body);
        localBundle.putLong("nSessionId", sessionId);
        localBundle = invokeRemoteCmd(localBundle);
        if (localBundle == null) {
            return null;
        }
        return (ToServiceMsg) localBundle.getParcelable("ToServiceMsg");
    }


    /**
     * Returns false when not connected. It also returns false when the reply has no "result",
     * because getBoolean defaults to false.
     */
    public boolean sendCCMsg(long din, int cookie, byte[] buffer) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "RouterHandler_datalineSendCCMsg");
        localBundle.putLong("din", din);
        localBundle.putInt("nCookie", cookie);
        localBundle.putByteArray("buffer", buffer);
        localBundle = invokeRemoteCmd(localBundle);
        if (localBundle == null) {
            return false;
        }
        return localBundle.getBoolean("result");
    }

    /**
     * Works the same as sendCCMsg, but sends a user command instead of a din; false means not
     * connected, a missing result or a false result.
     */
    public boolean sendCSMsg(int userCmd, int cookie, byte[] buffer) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "RouterHandler_datalineSendCSMsg");
        localBundle.putInt("nUserCmd", userCmd);
        localBundle.putInt("nCookie", cookie);
        localBundle.putByteArray("buffer", buffer);
        localBundle = invokeRemoteCmd(localBundle);
        if (localBundle == null) {
            return false;
        }
        return localBundle.getBoolean("result");
    }

    /**
     * Returns 0 when not connected and also when the reply has no "result" key, so a 0 cannot tell
     * the two cases apart.
     */
    public long getSelfDeviceUin() {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "RouterHandler_getSelfDeviceUin");
        localBundle = invokeRemoteCmd(localBundle);
        if (localBundle == null) {
            return 0L;
        }
        return localBundle.getLong("result");
    }

    /**
     * Waiting call with the reply ignored; it is dropped without queueing when the plugin is not
     * loaded.
     */
    public void saveFileManagerEntity(long din, String filePath, int opType) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DatalineHandler_saveFileManagerEntity");
        localBundle.putString("strFilePath", filePath);
        localBundle.putInt("nOpType", opType);
        localBundle.putLong("sCurDIN", din);
        invokeRemoteCmd(localBundle);
    }


    /**
     * Like saveFileManagerEntity, it is dropped, not queued, while the plugin is not loaded.
     */
    public void showWifiphotoActivity() {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DatalineHandler_showWifiphotoActivity");
        invokeRemoteCmd(localBundle);
    }

    /**
     * True only when an HTTP client exists, din is not its current task, and an upload is
     * running.
     */
    public boolean isWifiphotoCanDisabled(String din) {
        RouterWifiPhotoHttpClient client = appInterface.getQQRouterHandler().getWifiPhotoClient();
        return (client != null) && (client.isNotCurrentTask(din)) &&
                (client.isUploading());
    }

    public void cancelMpfile(String fileId) {
        QLog.d(TAG, 2, "cancelMpfile!");
        appInterface.getMpFileHandler().getMpfileManager().cancelTask(fileId);
    }

    public MpfileTaskInfo getMpFileDownloadTask(String fileId) {
        return appInterface.getMpFileHandler().getMpfileManager().findTaskByFileId(fileId);
    }

    /**
     * When the manager already knows taskId, that task's stored file id, name and size replace the
     * ones given. For example, a call with fileId "x" for a taskId stored with fileId "y" adds a
     * download for "y". Only din is always taken from the call.
     */
    public long addMpFileDownloadTask(long taskId, long din, String fileId, String fileName, long totalSize, boolean needBuildConnection) {
        DataLineHandler_MpFile handler = appInterface.getMpFileHandler();
        MpfileTaskInfo existing = handler.getMpfileManager().getTaskInfoByTaskId(taskId);
        if (existing != null) {
            QLog.d(TAG, 2, "taskInfo exist!");
            return handler.getMpfileManager().addDownloadTask(din, existing.fileId, existing.fileName, existing.fileSize);
        }
        QLog.d(TAG, 2, "taskInfo is null!");
        return handler.getMpfileManager().addDownloadTask(din, fileId, fileName, totalSize);
    }

    /**
     * Same lookup as addMpFileDownloadTask. startSID and version always come from the call,
     * whichever branch supplies the file details.
     */
    public long addMpFileDownloadTaskWithBuildConn(long taskId, long din, String fileId, String fileName, long totalSize, long startSID, int version) {
        DataLineHandler_MpFile handler = appInterface.getMpFileHandler();
        MpfileTaskInfo info = handler.getMpfileManager().getTaskInfoByTaskId(taskId);
        if (info != null) {
            QLog.d(TAG, 2, "taskInfo exist!");
            return handler.getMpfileManager().addDownloadTaskWithBuildConn(din, info.fileId, info.fileName, info.fileSize, startSID, version);
        }
        QLog.d(TAG, 2, "taskInfo is null!");
        return handler.getMpfileManager().addDownloadTaskWithBuildConn(din, fileId, fileName, totalSize, startSID, version);
    }

    /**
     * Always returns 1 after handing the password to the manager. The log masks the value.
     */
    public long setMpFileDownloadPwd(String pwd) {
        appInterface.getMpFileHandler().getMpfileManager().setPassword(pwd);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "setMpFileDownloadPwd password:***");
        }
        return 1L;
    }

    /**
     * Like setMpFileDownloadPwd, it always returns 1 and keeps the value out of the log.
     */
    public long setMpFileDownloadPwdRandom(String nonce) {
        appInterface.getMpFileHandler().getMpfileManager().setNonce(nonce);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "setMpFileDownloadPwdRadom pwd_radom:***");
        }
        return 1L;
    }

    public boolean getIsNeedReCreateConnection() {
        boolean ret = appInterface.getMpFileHandler().getMpfileManager().isNeedReCreateConnection();
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "getIsNeedReCreateConnection ret:" + ret);
        }
        return ret;
    }

    public long startConnectPC(int type) {
        // The session is created with a fixed second argument of 0; the new session id is returned
        // to the remote caller.
        long sessionID = appInterface.getMpFileHandler().getMpfileManager().createSession(type, 0L);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "setMpFileDownloadPwdRadom MPFPBtype:" + type + ",SessionId:" + sessionID);
        }
        return sessionID;
    }

    /**
     * Always reports true, whatever the mpfile handler did.
     */
    public boolean forceExitMp() {
        appInterface.getMpFileHandler().forceExitMp();
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "dataline forceExitMp:");
        }
        return true;
    }

    /**
     * Copies the current static server address into a new ServerInfo, so later changes to
     * MpfileDataCenter do not change an object already returned.
     */
    public ServerInfo getMpFileServerInfo() {
        ServerInfo info = new ServerInfo();
        info.serverIp = MpfileDataCenter.serverIp;
        info.serverPort = MpfileDataCenter.serverPort;
        return info;
    }

    public String getMpFileSaveFolder() {
        return MpfileDataCenter.getDownloadDir();
    }

    public String getMpFileThumbSaveFolder() {
        return MpfileDataCenter.getThumbnailDir();
    }

    /**
     * Parsed DoCCPush messages (the router's replies) go to the router handler.
     */
    public void onDoCCPush(msg_comm.Msg msg, SubMsgType0x7.MsgBody body) {
        appInterface.getQQRouterHandler().handleCCPush(msg, body);
    }

    public void onHandleDataLinePushMsg(msg_comm.Msg msg) {

    }

    /**
     * "onReceive" notifications (the PC's replies) go to the handler on the main thread.
     */
    public void onReceive(ToServiceMsg request, FromServiceMsg response, byte[] data) {
        // The dranonia handler is read when the message is posted, and a new main-looper Handler
        // is created for each message.
        new Handler(Looper.getMainLooper()).post(new ServiceMsgHandleRunnable(appInterface.getDranoNiaHandler(), request, response, data));
    }

    public void onAuthWifiphoto(int authResult) {

    }

    /**
     * When no proxy-service handler is registered, the status pack is dropped, with only a log
     * line.
     */
    public void onRegisterProxySvcPack(int pcOnlineStatus, int supportDataLine, int supportPrintable, int supportViewPcFile, long pcVersion) {
        if (appInterface.getRegisterProxySvcPackHandler() != null) {
            appInterface.getRegisterProxySvcPackHandler().onReceiveRegisterProxySvcPack(pcOnlineStatus, supportDataLine, supportPrintable, supportViewPcFile, pcVersion);
        } else if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "getRegisterProxySvcPackHandler is null");
        }
    }

    /**
     * Returns null when the plugin is not connected, when the reply has no "result" key, or when
     * that array is null. An empty array gives a zero-length array, not null. Each element must be
     * a MessageRecordParcel wrapping an MpfileTaskRecord, or the casts throw ClassCastException.
     */
    public MpfileTaskRecord[] getInitMpfileTaskRecordList() {

        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DataLineMsgProxy_getInitMpfileTaskRecordList");
        localBundle = invokeRemoteCmd(localBundle);
        if ((localBundle != null) && (localBundle.containsKey("result"))) {
            Parcelable[] parcelables = localBundle.getParcelableArray("result");
            if (parcelables != null) {
                MpfileTaskRecord[] records = new MpfileTaskRecord[parcelables.length];
                for (int i = 0; i < records.length; i++) {
                    records[i] = (MpfileTaskRecord) ((MessageRecordParcel) parcelables[i]).getRecord();
                }
                return records;
            }
        }
        return null;
    }

    /**
     * Waiting call whose reply is ignored; it is not queued while the plugin is unloaded.
     */
    public void browserMpfileInfo(MpfileTaskInfo taskInfo, long din) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DataLineMPfile_browserMpfileInfo");
        localBundle.putParcelable("taskInfo", taskInfo);
        localBundle.putLong("din", din);
        invokeRemoteCmd(localBundle);
    }

    /**
     * Non-waiting, so a status update made before the plugin loads is kept and sent later.
     */
    public void showWifiphotoBar(int what, int status) {
        Bundle localBundle = new Bundle();
        localBundle.putString("invoke_cmd", "DataLineWifiphoto_showWifiphotoBar");
        localBundle.putInt("what", what);
        localBundle.putInt("status", status);
        postInvokeRemoteCmd(localBundle);
    }

    /**
     * Only DataLineMsgRecord and MpfileTaskRecord are sent, each wrapped in a MessageRecordParcel;
     * any other Entity type produces no call at all.
     */
    public void addEntity(Entity entity) {
        Bundle bundle = new Bundle();
        if (entity instanceof DataLineMsgRecord) {
            bundle.putString("invoke_cmd", "DataLineMsgProxy_add_DataLineMsgRecord");
            bundle.putParcelable("Entity", new MessageRecordParcel((DataLineMsgRecord) entity));
            postInvokeRemoteCmd(bundle);
        } else if (entity instanceof MpfileTaskRecord) {
            bundle.putString("invoke_cmd", "DataLineMsgProxy_add_MpfileTaskRecord");
            bundle.putParcelable("Entity", new MessageRecordParcel((MpfileTaskRecord) entity));
            postInvokeRemoteCmd(bundle);
        }

    }

    /**
     * Null arguments are left out of the Bundle instead of being stored as null, so the receiver
     * sees those keys as absent.
     */
    public void updateEntity(String tablename, ContentValues paramContentValues, String paramString1, String[] paramArrayOfString) {
        Bundle bundle = new Bundle();
        bundle.putString("invoke_cmd", "DataLineMsgProxy_update");
        if (tablename != null) {
            bundle.putString("tableName", tablename);
        }
        if (paramContentValues != null) {
            bundle.putParcelable("value", paramContentValues);
        }
        if (paramString1 != null) {
            bundle.putString("whereClause", paramString1);
        }
        if (paramArrayOfString != null) {
            bundle.putStringArray("whereArgs", paramArrayOfString);
        }
        postInvokeRemoteCmd(bundle);
    }


    /**
     * Same rules as updateEntity: null arguments are left out, and the request is queued if the
     * plugin is not loaded yet.
     */
    public void deleteEntity(String paramString1, String paramString2, String[] paramArrayOfString) {
        Bundle bundle = new Bundle();
        bundle.putString("invoke_cmd", "DataLineMsgProxy_delete");
        if (paramString1 != null) {
            bundle.putString("tableName", paramString1);
        }
        if (paramString2 != null) {
            bundle.putString("whereClause", paramString2);
        }
        if (paramArrayOfString != null) {
            bundle.putStringArray("whereArgs", paramArrayOfString);
        }
        postInvokeRemoteCmd(bundle);
    }

    /**
     * Returns null for a null Bundle and while the plugin is not loaded. In that second case the
     * command is lost, though a connection attempt starts. When connected, it returns the host's
     * reply with this class's loader attached.
     */
    public Bundle invokeRemoteCmd(Bundle paramBundle) {
        Bundle localBundle = null;
        if (paramBundle != null) {
            String str = paramBundle.getString("invoke_cmd");
            if (pluginInterface == null) {
                connectPlugin();
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "InvokeRemoteCmd didnot connect to qq not cached invokeCmd:" + str);
                }
            } else {
                // Queued commands are flushed first, so commands queued earlier go out before this
                // one when the flush runs on the main thread.
                doPostCachedRemoteCmd();
                // Both the request and the reply get this class's loader so that Parcelables from
                // this component's classes can be unmarshalled when read.
                paramBundle.setClassLoader(getClass().getClassLoader());
                localBundle = pluginInterface.transfer("dataline.remotecall", paramBundle);
                if (localBundle != null) {
                    localBundle.setClassLoader(getClass().getClassLoader());
                }
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "InvokeRemoteCmd send success invokeCmd:" + str);
                }
            }
        }
        return localBundle;
    }

    /**
     * Never blocks for a reply; results go to remoteResultListener. While the plugin is not
     * loaded, the Bundle is queued instead of dropped.
     */
    public void postInvokeRemoteCmd(Bundle paramBundle) {
        if (paramBundle != null) {
            String str = paramBundle.getString("invoke_cmd");
            if (pluginInterface == null) {
                connectPlugin();
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "PostInvokeRemoteCmd didnot connect to qq cached invokeCmd:" + str);
                }
                Looper localLooper = Looper.getMainLooper();
                // pendingBundles is only touched on the main thread. From any other thread, the
                // Bundle is handed to the main looper through PostBundleRunnable instead of being
                // added here.
                if (Thread.currentThread() != localLooper.getThread()) {
                    new Handler(localLooper).post(new PostBundleRunnable(this, paramBundle));
                } else {
                    pendingBundles.add(paramBundle);
                }
            } else {
                doPostCachedRemoteCmd();
                paramBundle.setClassLoader(getClass().getClassLoader());
                // The host's answer arrives later in remoteResultListener, not as a return value.
                pluginInterface.transferAsync("dataline.remotecall", paramBundle, remoteResultListener);
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "PostInvokeRemoteCmd send success invokeCmd:" + str);
                }
            }
        }
    }

    /**
     * This is only reached when pluginInterface is non-null, which the loop
     * below relies on.
     */
    public void doPostCachedRemoteCmd() {
        // From a thread other than the main thread, the drain is posted to the main looper and
        // this call returns at once. For example, if A and B are queued and postInvokeRemoteCmd(C)
        // runs on a binder thread, C is sent right away, before A and B.
        if (!pendingBundles.isEmpty()) {
            Looper localLooper = Looper.getMainLooper();
            if (Thread.currentThread() != localLooper.getThread()) {
                new Handler(localLooper).post(new DoPostCachedRunnable(this));
            } else {
                while (!pendingBundles.isEmpty()) {
                    // remove(0) takes the oldest entry first, so queued commands go out in the
                    // order they were added.
                    Bundle localBundle = pendingBundles.remove(0);
                    // A null entry is still passed to transferAsync, but without a class loader,
                    // and it is logged with an empty name.
                    String str = "";
                    if (localBundle != null) {
                        str = localBundle.getString("invoke_cmd");
                        localBundle.setClassLoader(getClass().getClassLoader());
                    }
                    pluginInterface.transferAsync("dataline.remotecall", localBundle, remoteResultListener);
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "DoPostCachedRemoteCmd send success invokeCmd:" + str);
                    }
                }
            }
        }
    }
}
