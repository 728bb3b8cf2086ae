/*
 * Stateless flatMap function for DynamicBridge results. A BridgeResult whose mResult is 1 passes
 * through wrapped as a BridgeResponse. Any other code becomes an error Observable carrying a
 * YodaException with that code and message.
 */
package com.kwai.bridge.common;

import com.kwai.yoda.kernel.YodaException;

import dynamicbridge.BridgeResult;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

import response.BridgeResponse;

public final class BridgeResultOrErrorMapper implements Function {
    public static final BridgeResultOrErrorMapper INSTANCE = new BridgeResultOrErrorMapper();

    @Override
    public final Object apply(Object result) {
        BridgeResult yodaBridgeResult = (BridgeResult) result;
        if (yodaBridgeResult.mResult == 1) {
            return Observable.just(BridgeResponse.wrap(yodaBridgeResult));
        }
        int code = yodaBridgeResult.mResult;
        String message = yodaBridgeResult.mMessage;
        // A null message becomes "" so the exception always carries text; for example, mResult 0
        // with no message yields YodaException(0, "").
        if (message == null) {
            message = "";
        }
        return Observable.error(new YodaException(code, message));
    }
}
