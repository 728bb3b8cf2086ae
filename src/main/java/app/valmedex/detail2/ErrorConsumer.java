package app.valmedex.detail2;

import av1.g_2;

public final class ErrorConsumer<T> implements g_2 {
    /**
     * One shared instance is enough because the consumer holds no state.
     */
    public static final ErrorConsumer instance = new ErrorConsumer();

    // Errors are ignored.
    @Override
    public void accept(Object object) {
    }
}
