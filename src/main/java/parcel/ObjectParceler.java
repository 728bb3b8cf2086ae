/*
 * Wraps one nullable object: toParcel writes -1 for null, or 1 followed by writeItem's data;
 * fromParcel reads that marker and calls readItem only when it is not -1.
 */
package parcel;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public abstract class ObjectParceler<T> implements ParcelConverter<T> {
    @Override
    public T fromParcel(Parcel parcel) {
        // Any marker other than -1 counts as present.
        return parcel.readInt() == -1 ? null : readItem(parcel);
    }

    @Override
    public void toParcel(T value, Parcel parcel) {
        if (value == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        writeItem(value, parcel);
    }

    public abstract T readItem(Parcel parcel);

    public abstract void writeItem(T t, Parcel parcel);
}
