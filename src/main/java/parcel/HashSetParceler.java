/*
 * Supplies an empty HashSet as the target; equal elements read back are stored once.
 */
package parcel;

import java.util.Collection;
import java.util.HashSet;

public abstract class HashSetParceler<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new HashSet();
    }
}
