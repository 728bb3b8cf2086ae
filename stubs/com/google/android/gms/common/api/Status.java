// Stands for Google Play services (com.google.android.gms:play-services-basement, not on Maven Central):
// the status of an API call; rf.o_2 builds it from a parcel.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

import rf.f_2;

public final class Status implements f_2 {
    private final int versionCode;
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent pendingIntent;
    private final ConnectionResult connectionResult;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent,
            ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
