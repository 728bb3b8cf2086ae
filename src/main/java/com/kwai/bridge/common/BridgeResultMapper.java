/*
 * Stateless flatMap function for the generic bridge path: passes any invocation result through
 * ResultConverter and wraps it as a single-item BridgeResponse Observable.
 */
package com.kwai.bridge.common;

import bridge.ResultConverter;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

import response.BridgeResponse;

public final class BridgeResultMapper implements Function {
    public static final BridgeResultMapper INSTANCE = new BridgeResultMapper();

    @Override
    public final Object apply(Object input) {
        return Observable.just(BridgeResponse.wrap(ResultConverter.INSTANCE.convert(input)));
    }
}
