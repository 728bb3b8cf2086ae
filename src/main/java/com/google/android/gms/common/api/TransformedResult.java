/*
 * A result chain: then adds a transform step, and andFinally attaches the callbacks that receive
 * the chain's final result.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class TransformedResult<R extends Result> {

    public abstract void andFinally(@NonNull ResultCallbacks<? super R> callback);

    @NonNull
    public abstract <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);
}
