/*
 * Keeps three static dispatchers that are created when the class loads and live for the whole
 * process.
 */
package com.cynemex.aimusic403.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors for network and database work, and a poster to the main thread. The
 * network pool grows as needed, because a song task's polling holds its thread until it ends.
 */
public class AppExecutors {
    /**
     * The cached pool starts a thread whenever none is idle and reuses idle ones, so long tasks
     * never queue behind each other.
     */
    private static final ExecutorService networkIO = Executors.newCachedThreadPool();
    /**
     * A single thread runs database tasks one at a time in the order they were submitted, so they
     * never overlap.
     */
    private static final ExecutorService dbIO = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }

    public static void runDbIO(Runnable runnable) {
        dbIO.execute(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        // post queues the task even when called on the main thread, so it runs after the caller
        // returns.
        mainHandler.post(runnable);
    }
}
