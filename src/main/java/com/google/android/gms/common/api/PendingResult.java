/*
 * Declares a result that arrives later. Callers either block for it with await, optionally bounded
 * by a timeout, or hand over a callback to receive it. They may also cancel it.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    @NonNull
    public abstract R await();

    @NonNull
    public abstract R await(long time, @NonNull TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback,
            long time, @NonNull TimeUnit unit);

    /**
     * Subclasses that support status listeners must override this, since the base version throws
     * UnsupportedOperationException on every call.
     */
    public void addStatusListener(@NonNull StatusListener listener) {
        throw new UnsupportedOperationException();
    }

    public interface StatusListener {
        void onComplete(@NonNull Status status);
    }
}
