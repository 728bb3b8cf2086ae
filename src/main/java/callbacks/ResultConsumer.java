/*
 * Success side of a bridge call's subscription. The response must be a BridgeResponse, whose JSON
 * goes to the callback. The handler argument is not kept.
 */
package callbacks;

import bridgeapi.BridgeCallback;

import bridgeapi.BridgeHandler;

import io.reactivex.functions.Consumer;

import response.BridgeResponse;

/**
 * Hands a bridge's response to JS as JSON text.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final BridgeCallback<String> callback;

    public ResultConsumer(BridgeHandler<String> handler, BridgeCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object response) {
        if (callback != null) {
            callback.onSuccess(((BridgeResponse) response).toJson());
        }
    }
}
