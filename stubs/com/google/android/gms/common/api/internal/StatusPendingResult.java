// Stands for Google Play services (com.google.android.gms:play-services-base, not on Maven Central):
// a pending result whose result is a Status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class StatusPendingResult extends BasePendingResult<Status> {
    public StatusPendingResult(GoogleApiClient client) {
        super(client);
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
