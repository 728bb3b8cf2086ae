/*
 * Shared error consumer that prints a non-null throwable's stack trace and goes no further;
 * SuspendExecutor passes it as the error handler for its token refresh.
 */
package app.download;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public void accept(Object cause) {
        Throwable throwable = (Throwable) cause;
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
