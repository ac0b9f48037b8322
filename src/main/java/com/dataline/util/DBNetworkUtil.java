/*
 * Turns a platform IPv4 number into dotted text, and reports whether the device is connected and
 * over what kind of network.
 */
package com.dataline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Network helpers. An IPv4 address as a number keeps its first octet in the lowest byte, as the
 * platform's Wi-Fi info reports it: 127.0.0.1 is 0x0100007F.
 */
public class DBNetworkUtil {

    /** Dotted form of an IPv4 address number. */
    public static String longToIp(long ip) {
        // Each mask takes one octet, lowest first: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The type of the active network (ConnectivityManager.TYPE_*), or -1 with none. */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also yields -1, as does a missing service.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
