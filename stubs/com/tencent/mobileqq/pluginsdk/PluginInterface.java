/*
 * Keeps one host per application context. transfer answers only the dataline.remotecall channel,
 * asking peers in registration order and falling back to answer, which stores added records and
 * returns null for commands it does not know; transferAsync runs transfer later on the main
 * looper. Listeners that arrive before attach wait in a list and are handed the host, again
 * through the main looper, once attach is called.
 */
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qqdataline.ipc.IDatalineService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's end of the plug-in channel. The plug-in's commands ("invoke_cmd", on
 * channel "dataline.remotecall") are offered to the registered peers (router, PC) in turn; the
 * first reply wins, otherwise the host answers its own commands: it keeps the mpfile records the
 * plug-in adds and lists them, and tells the phone's device uin (setting "host.deviceUin").
 * The host calls the plug-in back through the plug-in service's binder given to attach; until
 * then it is not connected and hands itself to nobody. There is one host per application
 * (a new application, as in each Robolectric test, gets a new host).
 */
public class PluginInterface {
    public static final String CHANNEL = "dataline.remotecall";
    private static final String TAG = "HostPluginInterface";
    private static PluginInterface host;

    public interface Peer {
        Bundle onCommand(Bundle command, PluginInterface host);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    private final List<PluginInterfaceHelper.OnPluginInterfaceLoadedListener> waiting = new ArrayList<>();
    private final List<Parcelable> mpfileRecords = new ArrayList<>();
    private final long deviceUin = Long.parseLong(System.getProperty("host.deviceUin", "20000"));
    private IDatalineService plugin;

    private PluginInterface(Context context) {
        this.context = context;
    }

    public static synchronized PluginInterface host() {
        if (host == null || host.context != BaseApplication.getContext()) {
            host = new PluginInterface(BaseApplication.getContext());
        }
        return host;
    }

    public void addPeer(Peer peer) {
        peers.add(peer);
    }

    public void removePeer(Peer peer) {
        peers.remove(peer);
    }

    /** The plug-in service is bound: the host is connected and hands itself to those waiting. */
    public synchronized void attach(IDatalineService service) {
        plugin = service;
        for (PluginInterfaceHelper.OnPluginInterfaceLoadedListener listener : waiting) {
            handOver(listener);
        }
        waiting.clear();
    }

    synchronized void handOver(final PluginInterfaceHelper.OnPluginInterfaceLoadedListener listener) {
        if (plugin == null) {
            waiting.add(listener);
        } else {
            mainHandler.post(() -> listener.onPluginInterfaceLoaded(this));
        }
    }

    /** Delivers a notification ("notify_cmd") to the plug-in, asynchronously, as an IPC callback. */
    public void notifyPlugin(Bundle notify) {
        IDatalineService service;
        synchronized (this) {
            service = plugin;
        }
        if (service == null) {
            Log.w(TAG, "plug-in not bound, notification dropped: " + notify.getString("notify_cmd"));
            return;
        }
        try {
            service.sendAsyncMsg(notify.getString("notify_cmd"), notify);
        } catch (RemoteException e) {
            Log.w(TAG, "plug-in gone", e);
        }
    }

    public Bundle transfer(String channel, Bundle command) {
        if (!CHANNEL.equals(channel)) {
            return null;
        }
        for (Peer peer : peers) {
            Bundle reply = peer.onCommand(command, this);
            if (reply != null) {
                return reply;
            }
        }
        return answer(command);
    }

    /** Commands run one after another on the host's main thread, in the order they were sent. */
    public void transferAsync(final String channel, final Bundle command, final RemoteResultCallback callback) {
        mainHandler.post(() -> {
            Bundle reply = transfer(channel, command);
            if (callback != null) {
                callback.onResult(reply);
            }
        });
    }

    private Bundle answer(Bundle command) {
        String cmd = command.getString("invoke_cmd");
        Bundle reply = new Bundle();
        if ("DataLineMsgProxy_add_MpfileTaskRecord".equals(cmd)) {
            synchronized (mpfileRecords) {
                mpfileRecords.add(command.getParcelable("Entity"));
            }
            return null;
        } else if ("DataLineMsgProxy_getInitMpfileTaskRecordList".equals(cmd)) {
            synchronized (mpfileRecords) {
                reply.putParcelableArray("result", mpfileRecords.toArray(new Parcelable[0]));
            }
        } else if ("RouterHandler_getSelfDeviceUin".equals(cmd)) {
            reply.putLong("result", deviceUin);
        } else {
            return null;
        }
        return reply;
    }
}
