/*
 * Converts maps generically: toParcel writes the entry count, then each key followed by its value,
 * or -1 for a null map; fromParcel reads the count and puts that many readKey and readValue pairs
 * into the map from createCollection. Subclasses choose the map type, and the key and value codecs
 * must mirror each other.
 */
package parcel;

import android.os.Parcel;

import java.util.Map;

import org.parceler.TypeRangeParcelConverter;

public abstract class MapParceler<K, V, M extends Map<K, V>> implements TypeRangeParcelConverter<Map<K, V>, M> {
    @Override
    public M fromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt == -1) {
            return null;
        }
        M createCollection = createCollection();
        for (int i = 0; i < readInt; i++) {
            // Java evaluates arguments left to right, so readKey runs before readValue, matching
            // the write order; a repeated key overwrites, leaving the map smaller than the count.
            createCollection.put(readKey(parcel), readValue(parcel));
        }
        return createCollection;
    }

    @Override
    public void toParcel(Map<K, V> source, Parcel parcel) {
        if (source == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(source.size());
        for (Map.Entry<K, V> entry : source.entrySet()) {
            writeKey(entry.getKey(), parcel);
            writeValue(entry.getValue(), parcel);
        }
    }

    public abstract M createCollection();

    public abstract K readKey(Parcel parcel);

    public abstract V readValue(Parcel parcel);

    public abstract void writeKey(K k, Parcel parcel);

    public abstract void writeValue(V v, Parcel parcel);
}
