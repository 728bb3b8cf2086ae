/*
 * Supplies an empty TreeSet, so elements read back are sorted and must be mutually comparable.
 */
package parcel;

import java.util.Collection;
import java.util.TreeSet;

public abstract class TreeSetParceler<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new TreeSet();
    }
}
