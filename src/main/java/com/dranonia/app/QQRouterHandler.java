/*
 * sendCommand acts locally first, starting or cancelling the upload client, and then sends the
 * JSON command. handleCCPush later receives the router's reply and checks that it belongs to the
 * client's current task. It then configures the client with the router's receiver and queues the
 * photos on the main thread.
 */
package com.dranonia.app;

import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient.OnWifiPhotoUploadPorgressNotify;
import com.tencent.qphone.base.util.QLog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import msf.msgcomm.msg_comm;
import org.json.JSONObject;
import tencent.im.s2c.msgtype0x211.submsgtype0x7.SubMsgType0x7;

/**
 * The router side of the plug-in: owns the one photo upload client and talks to router devices
 * through the host's CC channel. A command is a JSON object {"cmd": n}; the router's answer to
 * command 100 comes back as a DoCCPush whose message holds {"din": n} and whose body holds
 * {"cmd": 100, "ip": "<address number>", "port": n, "key": "...", "location": "..."}.
 */
public class QQRouterHandler {
    private static final String TAG = "dataline.QQRouterHandler";
    public static final int CMD_START_BACKUP = 100;
    public static final int CMD_STOP_BACKUP = 101;

    private final DatalineAppInterface app;
    private final RouterWifiPhotoHttpClient wifiPhotoClient = new RouterWifiPhotoHttpClient();
    /**
     * Counts sent commands; it is pre-incremented, so the first command carries 1.
     */
    private int cookie;

    public QQRouterHandler(DatalineAppInterface app) {
        this.app = app;
    }

    public RouterWifiPhotoHttpClient getWifiPhotoClient() {
        return wifiPhotoClient;
    }

    /** A device is reached only through the host, so it counts as online while the host is connected. */
    public boolean isDeviceOnline(long din) {
        // din is not consulted.
        return app.getRemoteHandler().isPluginConnected();
    }

    /** 100 starts the backup of the given albums to router din, 101 cancels it. */
    public void sendCommand(int cmd, OnWifiPhotoUploadPorgressNotify notify, List<String> albumIds, long din) {
        if (cmd == CMD_START_BACKUP) {
            wifiPhotoClient.startUpload(notify, albumIds, din);
        } else if (cmd == CMD_STOP_BACKUP) {
            wifiPhotoClient.cancelAll();
        }
        // A command that fails to build or send is only logged; the local start or cancel has
        // already happened.
        try {
            byte[] buffer = new JSONObject().put("cmd", cmd).toString().getBytes(StandardCharsets.UTF_8);
            boolean sent = app.getRemoteHandler().sendCCMsg(din, ++cookie, buffer);
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "sendCommand " + cmd + " to " + din + " sent: " + sent);
            }
        } catch (Exception e) {
            QLog.e(TAG, 2, "sendCommand " + QLog.getStackTraceString(e));
        }
    }

    /** The router's answer: its photo receiver for the current upload. */
    public void handleCCPush(msg_comm.Msg msg, SubMsgType0x7.MsgBody body) {
        try {
            // The din is compared as text against the client's current task.
            final String din = String.valueOf(new JSONObject(new String(msg.toByteArray(), StandardCharsets.UTF_8)).getLong("din"));
            JSONObject reply = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            // Replies to other commands, or from a router that is not the current task, are
            // ignored.
            if (reply.getInt("cmd") != CMD_START_BACKUP || wifiPhotoClient.isNotCurrentTask(din)) {
                return;
            }
            // Every field is read with getString, so a numeric port also arrives as text; a
            // missing field throws, and the reply is only logged.
            wifiPhotoClient.configure(reply.getString("ip"), reply.getString("port"), reply.getString("key"),
                    reply.getString("location"));
            // Queueing runs on the main thread.
            app.runOnUiThread(() -> wifiPhotoClient.enqueuePhotos(din));
        } catch (Exception e) {
            QLog.e(TAG, 2, "handleCCPush " + QLog.getStackTraceString(e));
        }
    }
}
