/*
 * Converts a SparseArray by writing its size, then each int key followed by its value through
 * writeValue, with -1 for null. fromParcel treats any negative size as null, presizes the array
 * and rebuilds it with append.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseArray;

import org.parceler.ParcelConverter;

public abstract class SparseArrayParceler<T> implements ParcelConverter<SparseArray<T>> {
    @Override
    public SparseArray<T> fromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt < 0) {
            return null;
        }
        SparseArray<T> sparseArray = new SparseArray<>(readInt);
        for (int i = 0; i < readInt; i++) {
            // Keys were written in keyAt order, which is ascending, so each append lands at the
            // end without a search.
            sparseArray.append(parcel.readInt(), readValue(parcel));
        }
        return sparseArray;
    }

    @Override
    public void toParcel(SparseArray<T> array, Parcel parcel) {
        if (array == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(array.size());
        for (int i = 0; i < array.size(); i++) {
            parcel.writeInt(array.keyAt(i));
            writeValue(array.valueAt(i), parcel);
        }
    }

    public abstract T readValue(Parcel parcel);

    public abstract void writeValue(T t, Parcel parcel);
}
