/*
 * Holds the account, a main-thread handler and the observer list, and hands out the handlers.
 * notifyObservers is how handlers reach screens, and it always calls them on the main thread.
 */
package com.dranonia.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranonia.ipc.DatalineRemoteHandler;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.MessageObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-in's runtime: created once by the host from the plug-in's manifest meta-data
 * "plugin.runtime". It builds the handlers, then the remote handler last, because that one talks
 * to the host from its constructor on.
 */
public class DatalineAppInterface {
    private final BaseApplicationImpl application;
    private final String account;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so an observer may add or remove itself inside onUpdate while the loop walks
     * a fixed snapshot.
     */
    private final List<MessageObserver> observers = new CopyOnWriteArrayList<>();
    private final DataLineHandler_MpFile mpFileHandler;
    private final QQRouterHandler routerHandler;
    private final DatalineRemoteHandler remoteHandler;

    public DatalineAppInterface(BaseApplicationImpl application, String account) {
        this.application = application;
        this.account = account;
        this.mpFileHandler = new DataLineHandler_MpFile(this);
        this.routerHandler = new QQRouterHandler(this);
        this.remoteHandler = new DatalineRemoteHandler(this);
    }

    public BaseApplicationImpl getApplication() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public String getAccount() {
        return account;
    }

    public long getLongAccountUin() {
        // Throws NumberFormatException when the account is not a decimal number.
        return Long.parseLong(account);
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; elsewhere it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void addObserver(MessageObserver observer, boolean background) {
        // The background flag is not used; every observer is called on the main thread.
        observers.add(observer);
    }

    public void removeObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    /** Hands a notification to every observer on the main thread. */
    public void notifyObservers(int type, boolean isSuccess, Object data) {
        // The loop itself runs on the main thread, so observers may touch views.
        runOnUiThread(() -> {
            for (MessageObserver observer : observers) {
                observer.onUpdate(type, isSuccess, data);
            }
        });
    }

    /**
     * getDranoNiaHandler, getMpFileHandler and getMpfileHandler all return the one PC-file
     * handler.
     */
    public DataLineHandler_MpFile getDranoNiaHandler() {
        return mpFileHandler;
    }

    public DataLineHandler_MpFile getMpFileHandler() {
        return mpFileHandler;
    }

    public DataLineHandler_MpFile getMpfileHandler() {
        return mpFileHandler;
    }

    public QQRouterHandler getQQRouterHandler() {
        return routerHandler;
    }

    public DatalineRemoteHandler getRemoteHandler() {
        return remoteHandler;
    }

    /** The PC's register-proxy status goes to the observers: a status of 0 means the PC went offline. */
    public DatalineAppInterface getRegisterProxySvcPackHandler() {
        return this;
    }

    public void onReceiveRegisterProxySvcPack(int pcOnlineStatus, int supportDataLine, int supportPrintable,
                                              int supportViewPcFile, long pcVersion) {
        // Only pcOnlineStatus reaches the observers, as the first of two ints; the other arguments
        // are not used.
        notifyObservers(MessageObserver.TYPE_PC_STATUS, true, new int[]{pcOnlineStatus, 0});
    }
}
