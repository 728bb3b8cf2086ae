package valmedex.feed.workitem;

import io.reactivex.functions.Consumer;

import debug.DebugFlags;

public final class ErrorLogConsumer<T> implements Consumer {
    public final FeedRightComponent.Model presenter;

    @Override
    public void accept(Object o) {
        // Any argument that is not a Throwable throws ClassCastException here.
        Throwable throwable = (Throwable) o;
        if (DebugFlags.enabled != 0) {
            String tag = this.presenter.getTag();
            throwable.getMessage();
        }
    }

    public ErrorLogConsumer(FeedRightComponent.Model presenter) {
        this.presenter = presenter;
    }
}
