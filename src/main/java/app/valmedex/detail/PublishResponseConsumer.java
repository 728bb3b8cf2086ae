/*
 * Shared no-op consumer; instance can serve any subscription whose result is discarded.
 */
package app.valmedex.detail;

import io.reactivex.functions.Consumer;

public final class PublishResponseConsumer<T> implements Consumer {
    public static final PublishResponseConsumer instance = new PublishResponseConsumer();

    // The publish response is ignored.
    @Override
    public void accept(Object object) {
    }
}
