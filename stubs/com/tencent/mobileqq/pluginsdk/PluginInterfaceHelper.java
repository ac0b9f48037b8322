package com.tencent.mobileqq.pluginsdk;

import android.content.Context;

/**
 * Stand-in for the host's lookup of its plug-in interface: the listener gets the host later, on
 * the main thread, once the host is connected (see PluginInterface.attach).
 */
public class PluginInterfaceHelper {
    public interface OnPluginInterfaceLoadedListener {
        void onPluginInterfaceLoaded(PluginInterface pluginInterface);
    }

    public static void getPluginInterface(Context context, OnPluginInterfaceLoadedListener listener) {
        PluginInterface.host().handOver(listener);
    }
}
