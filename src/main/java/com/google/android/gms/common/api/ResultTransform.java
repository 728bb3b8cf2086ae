/*
 * Maps a successful result to a further pending result of another type.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class ResultTransform<R extends Result, S extends Result> {
    public abstract PendingResult<S> onSuccess(@NonNull R result);
}
