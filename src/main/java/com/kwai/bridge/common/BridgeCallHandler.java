/*
 * Hands a bridge call's string payload to the wrapped Bridge and reports the outcome through a
 * BridgeCallback. handle picks one of three Observable sources by the bridge's runtime type. It
 * maps success values into responses with BridgeResultOrErrorMapper or BridgeResultMapper. It then
 * subscribes ResultConsumer and ErrorConsumer, so both success and error reach the same callback.
 */
package com.kwai.bridge.common;

import android.annotation.SuppressLint;

import bridge.Bridge;
import bridge.BridgeParams;

import bridgeapi.BridgeCallback;
import bridgeapi.BridgeHandler;

import com.kwai.yoda.kernel.YodaException;

import callbacks.ErrorConsumer;
import callbacks.ResultConsumer;

import dynamicbridge.DynamicBridge;
import dynamicbridge.UnsupportedBridge;

import invocation.BridgeContext;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public class BridgeCallHandler implements BridgeHandler<String> {
    public Bridge bridge;

    public BridgeCallHandler(Bridge bridge) {
        this.bridge = bridge;
    }

    /**
     * DynamicBridge is checked before the generic path so that its non-1 results turn into errors.
     * An UnsupportedBridge is answered with a failure of code -1.
     */
    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void handle(@NotNull BridgeContext bridgeContext, @NotNull String data, BridgeCallback<String> callback) {
        BridgeParams params = new BridgeParams();
        // Only the generic invoke path reads these params; a DynamicBridge gets the raw data
        // string directly.
        params.data = data;
        Observable observable;
        // The field is read once into a local, so the type checks and the call below all use the
        // same instance, even if the public field is reassigned during the call.
        Bridge target = this.bridge;
        if (target instanceof DynamicBridge) {
            observable = ((DynamicBridge) target).call(null, data).flatMap(BridgeResultOrErrorMapper.INSTANCE);
        } else if (target instanceof UnsupportedBridge) {
            observable = Observable.error(new YodaException(-1, "function not supported"));
        } else {
            observable = target.invoke(null, params).flatMap(BridgeResultMapper.INSTANCE);
        }
        if (observable != null) {
            observable.subscribe(new ResultConsumer(this, callback), new ErrorConsumer(callback));
        }
    }
}
