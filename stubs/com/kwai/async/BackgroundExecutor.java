// Stand-in for the vendor async library's shared background executor.
package com.kwai.async;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Async.singleThreadExecutor("kwai-async");

    private BackgroundExecutor() {
    }

    /** Runs the task in the background. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
