package callbacks;

import bridgeapi.BridgeCallback;

import com.kwai.yoda.kernel.YodaException;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed bridge call to JS: a YodaException with its own code, anything else as -1.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final BridgeCallback<String> callback;

    public ErrorConsumer(BridgeCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable error) {
        if (callback == null) {
            return;
        }
        int code = error instanceof YodaException ? ((YodaException) error).code : -1;
        callback.onFailure(code, String.valueOf(error.getMessage()), null);
    }
}
