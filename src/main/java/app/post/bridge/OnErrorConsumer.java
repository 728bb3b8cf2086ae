package app.post.bridge;

import av1.BooleanConsumer;

import com.feature.post.bridge.BridgeResponder;

import cv.BridgeCallback;

/**
 * Ignores the value it receives and always responds with code 412 and an empty message.
 */
public final class OnErrorConsumer implements BooleanConsumer {
	public final BridgeResponder bridge;
	public final BridgeCallback callback;

	@Override
	public final void accept(Object p) {
		BaseBridgeResponder bridge = this.bridge;
		BridgeCallback callback = this.callback;
		bridge.respond(callback, 412, "");
	}

	public OnErrorConsumer(BridgeResponder bridge, BridgeCallback callback)
	{
		this.bridge = bridge;
		this.callback = callback;
	}
}
