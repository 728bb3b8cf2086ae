/*
 * Receives an RxJava error, casts it to Throwable and, only while the debug flag is on, reads the
 * model's tag and the error message.
 */
package valmedex.feed.workitem;

import io.reactivex.functions.Consumer;

import debug.DebugFlags;

public final class ErrorLogConsumer<T> implements Consumer {
    public final FeedRightComponent.Model model;

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        if (DebugFlags.enabled != 0) {
            String tag = this.model.getTag();
            throwable.getMessage();
        }
    }

    public ErrorLogConsumer(FeedRightComponent.Model model) {
        this.model = model;
    }
}
