package com.kwai.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks on one shared worker thread, in submission order.
 */
public final class AsyncExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AsyncExecutor() {
    }

    public static void submit(Runnable task) {
        EXECUTOR.submit(task);
    }
}
