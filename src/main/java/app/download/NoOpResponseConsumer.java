/*
 * Success consumer that casts the result to IntDataResponse2 and discards it; TaskViewReporter
 * subscribes with it.
 */
package app.download;

import app.valmedex.model.IntDataResponse2;

import io.reactivex.functions.Consumer;

public final class NoOpResponseConsumer<T> implements Consumer {
    public static final NoOpResponseConsumer INSTANCE = new NoOpResponseConsumer<>();

    @Override
    public void accept(Object result) {
        IntDataResponse2 response = (IntDataResponse2) result;
    }
}
