// Stand-in for the vendor async library's shared background executor.
package com.kwai.async;

import java.util.concurrent.ExecutorService;

public final class a_2 {
    private static final ExecutorService EXECUTOR = Async.g("kwai-async");

    private a_2() {
    }

    /** Runs the task in the background. */
    public static void a(Runnable task) {
        EXECUTOR.execute(task);
    }
}
