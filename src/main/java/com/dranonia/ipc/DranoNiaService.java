/*
 * A plugin-side service that returns a single IDatalineService stub on every bind. It keeps the
 * runtime's DatalineAppInterface when the runtime is that type, and it runs a background looper
 * thread. The stub reaches the app interface and the worker handler through static accessors.
 * onDestroy stops that looper.
 */
package com.dranonia.ipc;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.dranonia.app.DatalineAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginService;

import cooperation.qqdataline.ipc.IDatalineService;

import unnamed.DatalineServiceStub;

public class DranoNiaService extends PluginService {
    private IDatalineService.Stub serviceStub = new DatalineServiceStub(this);

    private DatalineAppInterface appInterface;
    private Handler workerHandler;

    // Accessors used by the service stub
    public static Handler getWorkerHandler(DranoNiaService service) {
        return service.workerHandler;
    }

    public static DatalineAppInterface getAppInterface(DranoNiaService service) {
        return service.appInterface;
    }

    public DranoNiaService() {
        // If the runtime is another type, appInterface stays null, and the stub's accessor then
        // returns null.
        if ((BaseApplicationImpl.getApplication().getRuntime() instanceof DatalineAppInterface)) {
            this.appInterface = ((DatalineAppInterface) BaseApplicationImpl.getApplication().getRuntime());

        }
        // The second argument is the thread priority; 10 equals
        // Process.THREAD_PRIORITY_BACKGROUND.
        HandlerThread handlerThread = new HandlerThread("dataline_async_notify", 10);
        handlerThread.start();
        this.workerHandler = new Handler(handlerThread.getLooper());
    }

    public IBinder onBind(Intent intent) {
        return this.serviceStub;
    }

    @Override
    public void onDestroy() {
        // The worker thread started in the constructor ends with the service.
        this.workerHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
