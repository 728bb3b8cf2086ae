package rf;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.L(parcel);
        int statusCode = 0;
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        qf.b_2 resolutionData = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int fieldId = SafeParcelReader.v(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 1000) {
                                SafeParcelReader.K(parcel, header);
                            } else {
                                statusCode = SafeParcelReader.E(parcel, header);
                            }
                        } else {
                            resolutionData = SafeParcelReader.o(parcel, header, qf.b_2.CREATOR);
                        }
                    } else {
                        pendingIntent = SafeParcelReader.o(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    str = SafeParcelReader.p(parcel, header);
                }
            } else {
                i = SafeParcelReader.E(parcel, header);
            }
        }
        SafeParcelReader.u(parcel, end);
        return new Status(statusCode, i, str, pendingIntent, resolutionData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
