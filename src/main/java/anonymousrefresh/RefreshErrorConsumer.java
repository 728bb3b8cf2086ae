package anonymousrefresh;

import io.reactivex.functions.Consumer;

/**
 * A failed refresh stops further refreshes of this state.
 */
public final class RefreshErrorConsumer implements Consumer {
    public final RefreshState state;

    public RefreshErrorConsumer(RefreshState state) {
        this.state = state;
    }

    @Override
    public void accept(Object error) {
        state.refreshEnabled = false;
        ((Throwable) error).printStackTrace();
    }
}
