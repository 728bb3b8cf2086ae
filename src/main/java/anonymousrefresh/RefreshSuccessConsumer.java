package anonymousrefresh;

import anonymousresponse.AnonymousTokenResult;

import io.reactivex.functions.Consumer;

/**
 * Takes the new anonymous token and its refresh time (seconds) into the state.
 */
public final class RefreshSuccessConsumer implements Consumer {
    public final RefreshState state;

    public RefreshSuccessConsumer(RefreshState state) {
        this.state = state;
    }

    @Override
    public void accept(Object result) {
        AnonymousTokenResult tokenResult = (AnonymousTokenResult) result;
        state.token = tokenResult.mVisitorToken;
        state.expireTime = tokenResult.mRefreshTime * 1000L;
    }
}
