package com.tencent.mobileqq.pluginsdk;

import android.app.Service;

/**
 * Stand-in for the host's base class of plug-in services: a plain Service.
 */
public abstract class PluginService extends Service {
}
