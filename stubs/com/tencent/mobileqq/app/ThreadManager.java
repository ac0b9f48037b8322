/*
 * Jobs run at once on cached daemon threads; the callback and retry flag are ignored.
 */
package com.tencent.mobileqq.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host's shared worker pool: posted jobs run on background threads.
 */
public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "host-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void post(Runnable job, Object callback, boolean canAutoRetrieve) {
        POOL.execute(job);
    }
}
