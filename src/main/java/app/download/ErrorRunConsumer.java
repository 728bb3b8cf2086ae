/*
 * RxJava error consumer that prints the failure's stack trace only when DebugFlags.enabled is
 * nonzero, then runs the supplied onError callback in every case.
 */
package app.download;

import debug.DebugFlags;

import io.reactivex.functions.Consumer;

public final class ErrorRunConsumer<T> implements Consumer {
    public final Runnable onError;

    public ErrorRunConsumer(Runnable onError) {
        this.onError = onError;
    }

    @Override
    public void accept(Object cause) {
        Throwable throwable = (Throwable) cause;
        if (DebugFlags.enabled != 0) {
            throwable.printStackTrace();
        }
        this.onError.run();
    }
}
