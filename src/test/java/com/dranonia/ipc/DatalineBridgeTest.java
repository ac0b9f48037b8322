/*
 * Drives the plug-in's IDatalineService through the binder returned by DranoNiaService, with the
 * host attached only where a test calls connect(). bind() resets the static server address and
 * registers a host peer that records every command bundle the plug-in sends out, so seen and
 * seenCommands show outgoing traffic in order. call() packs a command name and typed extras into a
 * Bundle and sends it through sendSyncMsg. The tests cover a PC connection with downloads, replies
 * answered locally, notifications to observers, commands queued before the host attaches, the keys
 * on outgoing commands, logout and Wi-Fi broadcasts, and unknown commands.
 */
package com.dranonia.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dataline.mpfile.MpfileTaskRecord;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.MessageObserver;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qqdataline.ipc.IDatalineService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.PcPeer;
import unnamed.DatalineServiceStub;

/**
 * The plug-in service and the host bridge, through the bound service, the runtime and the
 * host stand-in. The host is connected (attach) only where a test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DatalineBridgeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Every command bundle that reaches the recording peer, in arrival order; some tests clear it
     * to index only their own traffic.
     */
    private final List<Bundle> seen = new ArrayList<>();
    private PluginInterface host;
    private IDatalineService service;
    private DatalineAppInterface app;

    @Before
    public void bind() {
        // serverIp is static, so it is reset to keep one test's connection from satisfying another
        // test's wait.
        MpfileDataCenter.serverIp = null;
        host = PluginInterface.host();
        host.addPeer((command, h) -> {
            seen.add(command);
            return null;
        });
        // The service is bound in-process with an empty intent; asInterface then wraps the
        // returned binder.
        IBinder binder = Robolectric.buildService(DranoNiaService.class).create().get().onBind(new Intent());
        service = IDatalineService.Stub.asInterface(binder);
        // The runtime is cast to the plug-in's app interface so tests can reach its handlers and
        // managers directly.
        app = (DatalineAppInterface) BaseApplicationImpl.getApplication().getRuntime();
    }

    /**
     * Attaching hands the host the service; the idle delivers whatever the plug-in posted while no
     * host was present.
     */
    private void connect() {
        host.attach(service);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper before each check and polls every 20 ms, failing after 10 seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private Bundle call(String cmd, Object... keysAndValues) throws Exception {
        Bundle b = new Bundle();
        b.putString("notify_cmd", cmd);
        // Arguments come in key and value pairs. Long, Integer and anything else go in as long,
        // int and String, so 5L and 5 end up as different extra types.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Long) {
                b.putLong((String) keysAndValues[i], (Long) v);
            } else if (v instanceof Integer) {
                b.putInt((String) keysAndValues[i], (Integer) v);
            } else {
                b.putString((String) keysAndValues[i], (String) v);
            }
        }
        return service.sendSyncMsg(cmd, b);
    }

    private List<String> seenCommands() {
        List<String> cmds = new ArrayList<>();
        for (Bundle b : seen) {
            cmds.add(b.getString("invoke_cmd"));
        }
        return cmds;
    }

    @Test
    public void pcConnectionAndDownloadsThroughTheBridge() throws Exception {
        // The binder is local, so asInterface hands back the stub object itself rather than a
        // proxy.
        assertTrue(service instanceof DatalineServiceStub);
        File shared = temp.newFolder("shared");
        Files.write(new File(shared, "a.txt").toPath(), "hello".getBytes());
        PcPeer pc = PcPeer.start(shared, null);
        host.addPeer(pc);
        connect();
        // Before any PC connection a new one is needed; once the server info has arrived, that
        // flips to false.
        assertTrue(call("getIsNeedReCreateConnection").getBoolean("result"));
        assertNotEquals(0L, call("startConnectPC", "MPFPBtype", 1).getLong("result"));
        // The connection completes asynchronously; serverIp is only set when the PC's answer has
        // been handled.
        await(() -> MpfileDataCenter.serverIp != null);
        Bundle server = call("getMpFileServerInfo");
        assertEquals("127.0.0.1", server.getString("ServerInfo.serverIp"));
        assertEquals(pc.getPort(), server.getInt("ServerInfo.serverPort"));
        assertFalse(call("getIsNeedReCreateConnection").getBoolean("result"));

        String fileId = PcPeer.idOf("/a.txt");
        // A task id of 0 asks for a new task, and the id created for it comes back as the result.
        long taskId = call("addMpFileDownloadTask", "taskId", 0L, "din", 5L, "fileId", fileId, "fileName", "a.txt",
                "totalSize", 5L).getLong("result");
        MpfileTaskInfo task = call("getMpFileDownloadTask", "fileId", fileId).getParcelable("result");
        assertEquals(taskId, task.taskId);
        // The test polls the status of the returned object itself, so the bundle must give back
        // the live task, not a snapshot.
        await(() -> task.status == MpfileTaskInfo.STATUS_SUCCESS);
        String folder = call("getMpFileSaveFolder").getString("result");
        assertEquals("hello", new String(Files.readAllBytes(new File(folder, "a.txt").toPath())));
        assertTrue(app.getMpfileHandler().getMpfileManager().getTaskList().contains(task));
        // An existing task id wins over the file fields given.
        assertEquals(taskId, call("addMpFileDownloadTaskWithBuildConn", "taskId", taskId, "din", 5L, "fileId", "other",
                "fileName", "b.txt", "totalSize", 1L, "startPCSessionID", 3L, "PC_Version", 1).getLong("result"));
        // The id passed wins, so no task was created for the other file id.
        assertNull(call("getMpFileDownloadTask", "fileId", "other").getParcelable("result"));

        Files.write(new File(shared, "c.txt").toPath(), "c".getBytes());
        call("addMpFileDownloadTask", "taskId", 0L, "din", 5L, "fileId", PcPeer.idOf("/c.txt"), "fileName", "c.txt", "totalSize", 1L);
        // Cancelling answers with no bundle at all; the effect is read back from the task's
        // status.
        assertNull(call("cancelMpfile", "strDataLineMPFileID", PcPeer.idOf("/c.txt")));
        MpfileTaskInfo cancelled = call("getMpFileDownloadTask", "fileId", PcPeer.idOf("/c.txt")).getParcelable("result");
        assertEquals(MpfileTaskInfo.STATUS_CANCELLED, cancelled.status);
        host.removePeer(pc);
        pc.stop();
    }

    @Test
    public void plainRepliesComeFromTheRealClasses() throws Exception {
        // These commands are answered by the plug-in's own classes, with no host attached.
        assertEquals(1L, call("setMpFileDownloadPwd", "pwd", "secret").getLong("result"));
        assertTrue(app.getMpfileHandler().getMpfileManager().checkLocalPassword("secret"));
        assertEquals(1L, call("setMpFileDownloadPwdRadom", "pwdradom", "n").getLong("result"));
        assertEquals(MpfileDataCenter.getThumbnailDir(), call("getMpFileThumbSaveFolder").getString("result"));
        assertFalse(call("isWifiphotoCanDisabled", "din", "7").getBoolean("result"));
        assertTrue(call("forceExitMp").getBoolean("result"));
    }

    @Test
    public void notificationsReachTheObservers() throws Exception {
        connect();
        CountDownLatch told = new CountDownLatch(1);
        // The observer counts down when the remote handler reports the unread number carried by
        // the host's notification.
        app.getRemoteHandler().addObserver((o, arg) -> told.countDown());
        Bundle unread = new Bundle();
        unread.putString("notify_cmd", "UpdateUnreadMsgsNum");
        unread.putInt("unread", 4);
        host.notifyPlugin(unread);
        assertTrue(told.await(5, TimeUnit.SECONDS));
        assertEquals(4, app.getRemoteHandler().getUnreadNum());

        // A one-element array lets the anonymous observer store the status it is given.
        int[] reportedStatus = {-1};
        app.addObserver(new MessageObserver() {
            @Override
            protected void onPcStatusChanged(int status, int result) {
                reportedStatus[0] = status;
            }
        }, false);
        // Registration returns no bundle; the status reaches observers only after the main looper
        // runs.
        assertNull(call("onReceiveRegisterProxySvcPack", "iPcOnlineStatus", 1));
        idle();
        assertEquals(1, reportedStatus[0]);
    }

    @Test
    public void commandsPostedBeforeTheHostConnectsArriveInOrder() throws Exception {
        DatalineRemoteHandler remote = app.getRemoteHandler();
        MpfileTaskRecord first = new MpfileTaskRecord();
        MpfileTaskRecord second = new MpfileTaskRecord();
        // One record is added on the test thread and one from a worker thread; after the join and
        // idle both are pending with no host attached.
        remote.addEntity(first);
        Thread worker = new Thread(() -> remote.addEntity(second));
        worker.start();
        worker.join();
        idle();
        // Synchronous commands are not queued: no answer while the host is away.
        assertNull(remote.getInitMpfileTaskRecordList());
        assertEquals(0L, remote.getSelfDeviceUin());
        assertTrue(seen.isEmpty());
        connect();
        // One lookup only, however many commands asked for the host meanwhile.
        assertEquals(List.of("DataLineMsgProxy_add_MpfileTaskRecord", "DataLineMsgProxy_add_MpfileTaskRecord",
                "BusinessHandler_makeSureProxyServiceStart"), seenCommands());
        // The records come back as the very objects that were added, in the order they were added.
        MpfileTaskRecord[] records = remote.getInitMpfileTaskRecordList();
        assertEquals(2, records.length);
        assertSame(first, records[0]);
        assertSame(second, records[1]);
        assertNotEquals(0L, remote.getSelfDeviceUin());
    }

    @Test
    public void outgoingCommandsCarryTheirKeysAndReturnTheHostsAnswer() throws Exception {
        // This second peer answers only the C2C send, with a ToServiceMsg built from the toUin
        // key.
        host.addPeer((command, h) -> {
            if (!"DatalineHandler_sendC2CMessage_ToService".equals(command.getString("invoke_cmd"))) {
                return null;
            }
            Bundle reply = new Bundle();
            reply.putParcelable("ToServiceMsg", new ToServiceMsg("to:" + command.getString("toUin")));
            return reply;
        });
        connect();
        // Clearing after connect drops the commands sent during attach, so index 0 is this test's
        // first call.
        seen.clear();
        DatalineRemoteHandler remote = app.getRemoteHandler();
        // The reply's serviceCmd shows the recipient string went out under toUin and came back in
        // the host's answer.
        assertEquals("to:42", remote.sendC2CMessageToService(1L, "42", 2, 3, 4, new byte[]{9}, 6L).serviceCmd);
        assertFalse(remote.sendCCMsg(8L, 3, new byte[]{1, 2}));
        Bundle c2c = seen.get(0);
        assertEquals(6L, c2c.getLong("nSessionId"));
        assertArrayEquals(new byte[]{9}, c2c.getByteArray("bodyContent"));
        Bundle cc = seen.get(1);
        assertEquals("RouterHandler_datalineSendCCMsg", cc.getString("invoke_cmd"));
        assertEquals(8L, cc.getLong("din"));
        assertEquals(3, cc.getInt("nCookie"));
        // This command is posted rather than sent at once: the count stays at 2 until the looper
        // runs.
        remote.showWifiphotoBar(1, 2);
        assertEquals(2, seen.size());
        idle();
        assertEquals(2, seen.get(2).getInt("status"));
    }

    @Test
    public void logoutAndWifiChangesReachTheHandler() {
        Context context = app.getAppContext();
        ShadowLog.clear();
        shadowOf(app.getApplication()).grantPermissions("com.qidian.permission");
        RouterWifiPhotoHttpClient client = app.getQQRouterHandler().getWifiPhotoClient();
        // An upload entry for device 7 is started with no albums, then given the state 1000
        // directly.
        client.startUpload(null, new ArrayList<>(), 7);
        client.taskStates.put("7", 1000L);
        context.sendBroadcast(new Intent("mqq.intent.action.ACCOUNT_CHANGED"));
        idle();
        // States are stored before the uploads are cancelled: the finished backup keeps 1000.
        assertEquals(1000L, RouterWifiPhotoAlbumBackupConfig.getBackupState(context, "7"));
        // No state has been stored under a null device key.
        assertFalse(context.getSharedPreferences("wifiphoto.albumbackup.config", 0).contains("nullalbums_backup_state"));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network and then a lost one each send a connectivity broadcast, and
        // each must leave its own log line.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DatalineRemoteHandler")) {
            logged.add(item.msg);
        }
        // The three log lines come in the order of the broadcasts sent.
        assertEquals(List.of("--->>logout cancel all task", "--->>wifi connected", "--->>wifi lost cancel all task"), logged);
    }

    @Test
    public void unknownOrUnparsableNotificationsGetNoReply() throws Exception {
        assertNull(call("noSuchCommand"));
        // DoCCPush without its message bytes fails to parse and is not handed on.
        assertNull(call("DoCCPush"));
    }
}
