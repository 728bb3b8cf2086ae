package app.valmedex.detail2;

import av1.g_2;

public final class PublishResponseConsumer<T> implements g_2 {
    /**
     * One shared instance is enough because the consumer holds no state.
     */
    public static final PublishResponseConsumer instance = new PublishResponseConsumer();

    // The publish response is ignored.
    @Override
    public void accept(Object object) {
    }
}
