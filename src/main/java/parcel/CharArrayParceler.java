/*
 * Uses the same layout for char arrays: length then chars, with -1 standing for null, so
 * fromParcel can allocate an array of that length before readCharArray fills it.
 */
package parcel;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class CharArrayParceler implements ParcelConverter<char[]> {
    @Override
    public char[] fromParcel(Parcel parcel) {
        char[] chars;
        int readInt = parcel.readInt();
        if (readInt == -1) {
            chars = null;
        } else {
            chars = new char[readInt];
            parcel.readCharArray(chars);
        }
        return chars;
    }

    @Override
    public void toParcel(char[] array, Parcel parcel) {
        if (array == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(array.length);
            parcel.writeCharArray(array);
        }
    }
}
