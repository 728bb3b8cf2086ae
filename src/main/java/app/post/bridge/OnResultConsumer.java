/*
 * RxJava consumer that turns an integer outcome into a bridge reply: 1 becomes a success carrying
 * mResult 1, and any other value is sent back as the response code.
 */
package app.post.bridge;

import io.reactivex.functions.Consumer;

import com.feature.post.bridge.BridgeResponder;

import krnbridge.BridgeCallback;

import krnbridge.BridgeResult;

public final class OnResultConsumer implements Consumer {
	public final BridgeResponder bridge;
	public final BridgeCallback callback;

	@Override
	public final void accept(Object outcome) {
		Integer result = (Integer)outcome;
		// The Integer is unboxed here, so a null outcome throws NullPointerException.
		if (result == 1) {
			if (callback != null) {
				BridgeResult bridgeResult = new BridgeResult();
				bridgeResult.mResult = 1;
				callback.onSuccess(bridgeResult);
			}
		} else {
			bridge.respond(callback, result, "");
		}
	}

	public OnResultConsumer(BridgeResponder bridge, BridgeCallback callback)
	{
		this.bridge = bridge;
		this.callback = callback;
	}
}
