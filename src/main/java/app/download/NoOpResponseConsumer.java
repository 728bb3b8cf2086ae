package app.download;

import app.valmedex.model.IntDataResponse2;

import functions.BooleanConsumer;

/**
 * Success sink that discards the response; a value of another type fails the cast.
 */
public final class NoOpResponseConsumer<T> implements BooleanConsumer {
    public static final NoOpResponseConsumer INSTANCE = new NoOpResponseConsumer<>();

    @Override
    public void accept(Object obj) {
        IntDataResponse2 response = (IntDataResponse2) obj;
    }
}
