/*
 * Called on every connectivity broadcast here.
 */
package com.tencent.mobileqq.msf.sdk.handler;

/**
 * Stand-in for the host's connectivity callback: told whether a network is connected after each
 * change.
 */
public interface INetEventHandler {
    void onNetChangeEvent(boolean connected);
}
