/*
 * A pending result that answers with the result given at construction whenever the base class asks
 * for a failed one, whatever Status is passed in.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult<R extends Result> extends BasePendingResult<R> {
    public final R failedResult;

    public FailedPendingResult(GoogleApiClient client, R result) {
        super(client);
        this.failedResult = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        return this.failedResult;
    }
}
