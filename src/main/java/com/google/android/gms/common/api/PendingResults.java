/*
 * Builds pending results that already hold their result, for code that must return a PendingResult
 * but knows the outcome at once. Both factories check their input first, then pass the result in
 * through setResult before returning the wrapper.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults {

    @NonNull
    public static PendingResult<Status> immediatePendingResult(@NonNull Status status, @NonNull GoogleApiClient client) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new com.google.android.gms.common.api.internal.StatusPendingResult(client);
        pendingResult.setResult(status);
        return pendingResult;
    }

    @NonNull
    public static <R extends Result> PendingResult<R> immediateFailedResult(@NonNull R result, @NonNull GoogleApiClient client) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(result, "Result must not be null");
        // Only failures are accepted here: a result whose status reports success is rejected by
        // checkArgument.
        com.google.android.gms.common.internal.Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult<R> failed = new FailedPendingResult<>(client, result);
        failed.setResult(result);
        return failed;
    }
}
