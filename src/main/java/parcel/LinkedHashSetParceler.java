/*
 * Supplies an empty LinkedHashSet, so elements keep their written order and equal ones are stored
 * once.
 */
package parcel;

import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class LinkedHashSetParceler<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new LinkedHashSet();
    }
}
