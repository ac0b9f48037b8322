package com.tencent.mobileqq.utils;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Stand-in for the host's device info helper: the screen width in pixels.
 */
public class DeviceInfoUtil {
    public static long getDisplayWidth() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
