/*
 * RxJava error consumer that replies through bridge.respond with code 412 and an empty message,
 * whatever the error object is.
 */
package app.post.bridge;

import io.reactivex.functions.Consumer;

import com.feature.post.bridge.BridgeResponder;

import krnbridge.BridgeCallback;

public final class OnErrorConsumer implements Consumer {
	public final BridgeResponder bridge;
	public final BridgeCallback callback;

	@Override
	public final void accept(Object error) {
		bridge.respond(callback, 412, "");
	}

	public OnErrorConsumer(BridgeResponder bridge, BridgeCallback callback)
	{
		this.bridge = bridge;
		this.callback = callback;
	}
}
