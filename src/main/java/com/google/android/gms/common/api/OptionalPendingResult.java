/*
 * Adds get and isDone to PendingResult, for subclasses to implement.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class OptionalPendingResult<R extends Result> extends PendingResult<R> {

    @NonNull
    public abstract R get();

    public abstract boolean isDone();
}
