/*
 * An RxJava consumer that accepts any value and does nothing with it.
 */
package app.valmedex.detail;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    /**
     * Holds no state, so this one instance can be shared by every subscriber.
     */
    public static final ErrorConsumer instance = new ErrorConsumer();

    // Errors are ignored.
    @Override
    public void accept(Object object) {
    }
}
