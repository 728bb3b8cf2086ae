package app.download;

import functions.BooleanConsumer;

/**
 * Shared error sink that only prints the stack trace; a null throwable is ignored.
 */
public final class LogErrorConsumer<T> implements BooleanConsumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
