/*
 * Keeps the last created instance statically and builds the runtime once, by reflection, from the
 * manifest's plugin.runtime meta-data and the host.account property.
 */
package com.tencent.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Stand-in for the host application. It plays the host's part in loading the plug-in: the
 * plug-in's runtime class is named by the manifest meta-data "plugin.runtime" and created once,
 * with the signed-in account (the host's sign-in is not rebuilt: the account is a setting,
 * system property "host.account").
 */
public class BaseApplicationImpl extends BaseApplication {
    private static BaseApplicationImpl application;
    private Object runtime;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static BaseApplicationImpl getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public synchronized Object getRuntime() {
        if (runtime == null) {
            try {
                String name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("plugin.runtime");
                runtime = Class.forName(name).getConstructor(BaseApplicationImpl.class, String.class)
                        .newInstance(this, System.getProperty("host.account", "10000"));
            } catch (Exception e) {
                throw new IllegalStateException("plug-in runtime could not be created", e);
            }
        }
        return runtime;
    }
}
