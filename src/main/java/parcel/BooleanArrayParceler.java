/*
 * Writes a boolean array to a Parcel as its length followed by the values, with -1 as the length
 * marking null; fromParcel reads the length first to size the array before readBooleanArray fills
 * it.
 */
package parcel;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class BooleanArrayParceler implements ParcelConverter<boolean[]> {
    @Override
    public boolean[] fromParcel(Parcel parcel) {
        boolean[] values;
        int readInt = parcel.readInt();
        if (readInt == -1) {
            values = null;
        } else {
            values = new boolean[readInt];
            parcel.readBooleanArray(values);
        }
        return values;
    }

    @Override
    public void toParcel(boolean[] array, Parcel parcel) {
        if (array == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(array.length);
            parcel.writeBooleanArray(array);
        }
    }
}
