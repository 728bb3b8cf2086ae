/*
 * Converts collections generically: toParcel writes the size then each element through writeItem,
 * or -1 for null; fromParcel reads the count, gets an empty collection from createCollection and
 * adds that many readItem results. Subclasses choose the collection type, and readItem must
 * consume exactly what writeItem wrote.
 */
package parcel;

import android.os.Parcel;

import java.util.Collection;

import org.parceler.TypeRangeParcelConverter;

public abstract class CollectionParceler<T, C extends Collection<T>> implements TypeRangeParcelConverter {
    @Override
    public C fromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt == -1) {
            return null;
        }
        C createCollection = createCollection();
        // A count of 0 yields an empty collection, which stays distinct from null.
        for (int i = 0; i < readInt; i++) {
            createCollection.add(readItem(parcel));
        }
        return createCollection;
    }

    @Override
    public void toParcel(Object o, Parcel parcel) {
        C collection = (C) o;
        if (collection == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(collection.size());
        for (T t : collection) {
            writeItem(t, parcel);
        }
    }

    public abstract C createCollection();

    public abstract T readItem(Parcel parcel);

    public abstract void writeItem(T t, Parcel parcel);
}
