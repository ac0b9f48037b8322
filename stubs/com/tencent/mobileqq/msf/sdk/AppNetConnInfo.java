/*
 * Each handler gets its own receiver on the application context, replacing any earlier one for the
 * same handler. Watcher remembers whether Wi-Fi was active at registration and calls the info
 * handler only when that changes, while the event handler hears every broadcast.
 */
package com.tencent.mobileqq.msf.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;
import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's network watcher: listens to the system's connectivity broadcast and
 * tells each registered handler, on the main thread, about Wi-Fi gained or lost
 * (INetInfoHandler) or about any change (INetEventHandler).
 */
public class AppNetConnInfo {
    private static final Map<Object, Watcher> watchers = new HashMap<>();

    public static void registerConnectionChangeReceiver(Context context, INetInfoHandler handler) {
        register(context, handler, new Watcher(context, handler, null));
    }

    public static void unregisterNetInfoHandler(INetInfoHandler handler) {
        unregister(handler);
    }

    public static void registerNetChangeReceiver(Context context, INetEventHandler handler) {
        register(context, handler, new Watcher(context, null, handler));
    }

    public static void unregisterNetEventHandler(INetEventHandler handler) {
        unregister(handler);
    }

    private static synchronized void register(Context context, Object handler, Watcher watcher) {
        unregister(handler);
        watchers.put(handler, watcher);
        watcher.context.registerReceiver(watcher, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static synchronized void unregister(Object handler) {
        Watcher watcher = watchers.remove(handler);
        if (watcher != null) {
            watcher.context.unregisterReceiver(watcher);
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    private static boolean isWifi(NetworkInfo info) {
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static final class Watcher extends BroadcastReceiver {
        final Context context;
        final INetInfoHandler infoHandler;
        final INetEventHandler eventHandler;
        boolean wifi;

        Watcher(Context context, INetInfoHandler infoHandler, INetEventHandler eventHandler) {
            this.context = context.getApplicationContext();
            this.infoHandler = infoHandler;
            this.eventHandler = eventHandler;
            this.wifi = isWifi(activeNetwork(this.context));
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            NetworkInfo info = activeNetwork(context);
            if (eventHandler != null) {
                eventHandler.onNetChangeEvent(info != null);
            }
            if (infoHandler != null && isWifi(info) != wifi) {
                wifi = !wifi;
                if (wifi) {
                    infoHandler.onNetToWifi();
                } else {
                    infoHandler.onNetWifiLost();
                }
            }
        }
    }
}
