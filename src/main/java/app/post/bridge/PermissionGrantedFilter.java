/*
 * RxJava predicate over RxPermissions results: a granted permission passes downstream, while a
 * denial is answered through the bridge with code 441 and filtered out.
 */
package app.post.bridge;

import io.reactivex.functions.Predicate;

import com.feature.post.bridge.BridgeResponder;

import krnbridge.BridgeCallback;

import com.tbruyelle.rxpermissions2.Permission;

public final class PermissionGrantedFilter implements Predicate {
	public final BridgeResponder bridge;
	public final BridgeCallback callback;

	@Override
	public final boolean test(Object permission) {
		Permission event = (Permission)permission;

		boolean value;
		if (event.granted) {
			value = true;

		}
		else {
			// The reply goes out before false is returned, because the filtered event never
			// reaches downstream handlers.
			bridge.respond(callback, 441, "");
			value = false;
		}
		return value;
	}

	public PermissionGrantedFilter(BridgeResponder bridge, BridgeCallback callback)
	{
		this.bridge = bridge;
		this.callback = callback;
	}
}
