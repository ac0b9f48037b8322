package com.tencent.mobileqq.pluginsdk.ipc;

import android.os.Bundle;

/**
 * Stand-in for the host's callback of an asynchronous plug-in command: receives the host's reply
 * (null when the command has none).
 */
public interface RemoteResultCallback {
    void onResult(Bundle result);
}
