/*
 * Supplies an empty ArrayList for CollectionParceler to fill, keeping elements in written order.
 */
package parcel;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ArrayListParceler<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new ArrayList<T>();
    }
}
