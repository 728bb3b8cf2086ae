// Stands for Google Play services (com.google.android.gms:play-services-basement, not on Maven Central):
// the outcome of a connection attempt, carried inside a Status parcel.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel in) {
            return new ConnectionResult(in.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(in));
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    private final int statusCode;
    private final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only a bare int and intent, not the header-based safe-parcel layout that Play
        // services writes.
        dest.writeInt(statusCode);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, dest);
    }
}
