/*
 * Rebuilds a Status from a tagged-field parcel. createFromParcel reads each field header in turn
 * until the object's end and stores fields 1, 2, 3, 4 and 1000 by their id. Any other id is
 * skipped, so unknown fields don't stop the read. Finally it checks that the position is at the
 * end before building the Status.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each value keeps its default (0 or null) when the parcel lacks that field; fields may
        // come in any order, since the loop picks them by id.
        int statusCode = 0;
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        com.google.android.gms.common.ConnectionResult resolutionData = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 1000) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                statusCode = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            resolutionData = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                        }
                    } else {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the field-1000 value first and the field-1 value second, the
        // reverse of their field-id order.
        return new Status(statusCode, i, str, pendingIntent, resolutionData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
