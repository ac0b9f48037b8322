/*
 * Both overloads post a short toast to the main looper.
 */
package com.tencent.mobileqq.filemanager.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.common.app.BaseApplicationImpl;

/**
 * Stand-in for the host's file-manager toast helper: a short toast on the main thread.
 */
public class FMToastUtil {
    public static void showToast(int resId) {
        showToast(BaseApplicationImpl.getContext().getString(resId));
    }

    public static void showToast(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplicationImpl.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
