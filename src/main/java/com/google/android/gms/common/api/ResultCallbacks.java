/*
 * Splits a finished result by its status: success goes to onSuccess with the whole result,
 * anything else goes to onFailure with only the status.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import logging.LogConfig;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {

    /**
     * Final so subclasses cannot skip the split. After onFailure a Releasable result is released,
     * and a RuntimeException from release is caught so it never reaches the caller.
     */
    @Override
    public final void onResult(@NonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(status);

            if (result instanceof Releasable) {
                try {
                    ((Releasable) result).release();
                } catch (RuntimeException e) {
                    String resultStr = String.valueOf(result);
                    if (LogConfig.level != 0) {
                        "Unable to release ".concat(resultStr);
                    }
                }
            }
        }
    }

    public abstract void onFailure(@NonNull Status status);

    public abstract void onSuccess(@NonNull R result);
}
