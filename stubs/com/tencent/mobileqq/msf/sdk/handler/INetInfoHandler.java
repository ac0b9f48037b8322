/*
 * Called here only when Wi-Fi state flips.
 */
package com.tencent.mobileqq.msf.sdk.handler;

/**
 * Stand-in for the host's network-change callback: told when Wi-Fi becomes the active network
 * and when it stops being it.
 */
public interface INetInfoHandler {
    void onNetToWifi();

    void onNetWifiLost();
}
