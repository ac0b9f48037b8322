package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the host's application base class: keeps the process-wide context.
 */
public class BaseApplication extends Application {
    private static BaseApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
