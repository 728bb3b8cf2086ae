package app.post.bridge;

import io.reactivex.functions.Predicate;

import com.feature.post.bridge.BridgeResponder;

import krnbridge.BridgeCallback;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Lets granted events through. A denied event is answered with code 441 and filtered out by
 * returning false.
 */
public final class ResultPredicate implements Predicate {
	public final BridgeResponder bridge;
	public final BridgeCallback callback;

	@Override
	public final boolean test(Object p) {
		BridgeResponder bridge = this.bridge;
		BridgeCallback callback = this.callback;
		Permission event = (Permission)p;

		boolean value;
		if (event.granted) {
			value = true;

		}
		else {
			bridge.respond(callback, 441, "");
			value = false;
		}
		return value;
	}

	public ResultPredicate(BridgeResponder bridge, BridgeCallback callback)
	{
		this.bridge = bridge;
		this.callback = callback;
	}
}
