/*
 * Only TYPE_PC_STATUS reaches onPcStatusChanged, from an int array; other types are dropped.
 */
package com.tencent.mobileqq.app;

/**
 * Stand-in for the host's message observer: the runtime calls onUpdate, which hands each
 * notification to the callback that subclasses override.
 */
public class MessageObserver {
    /** Notification type: the PC's online status changed; data is {status, result}. */
    public static final int TYPE_PC_STATUS = 1;

    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (type == TYPE_PC_STATUS) {
            int[] values = (int[]) data;
            onPcStatusChanged(values[0], values[1]);
        }
    }

    protected void onPcStatusChanged(int status, int result) {
    }
}
