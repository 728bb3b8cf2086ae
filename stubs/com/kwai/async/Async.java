// Stand-in for Kwai's async library (com.kwai.async.Async): hands out named single-thread executors.
package com.kwai.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Async {
    private Async() {
    }

    /** A single-thread executor whose thread carries the given name. */
    public static ExecutorService singleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
    }
}
