package anonymousrefresh;

import com.velbeno.login.util.AnonymousVisitorSaver;

import io.reactivex.functions.Consumer;

/**
 * Saves the refreshed visitor token as a fetched one is saved; the state reads it from there.
 */
public final class RefreshSuccessConsumer implements Consumer {
    public RefreshSuccessConsumer(RefreshState state) {
    }

    @Override
    public void accept(Object result) {
        AnonymousVisitorSaver.INSTANCE.accept(result);
    }
}
