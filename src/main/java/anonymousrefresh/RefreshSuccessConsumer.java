package anonymousrefresh;

import com.velbeno.login.util.AnonymousVisitorSaver;

import io.reactivex.functions.Consumer;

/**
 * Saves the refreshed visitor token as a fetched one is saved; the state reads it from there.
 */
public final class RefreshSuccessConsumer implements Consumer {
    public final RefreshState state;

    public RefreshSuccessConsumer(RefreshState state) {
        this.state = state;
    }

    @Override
    public void accept(Object result) {
        AnonymousVisitorSaver.INSTANCE.accept(result);
    }
}
