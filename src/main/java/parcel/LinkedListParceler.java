/*
 * Supplies an empty LinkedList as the target, keeping elements in their written order.
 */
package parcel;

import java.util.Collection;
import java.util.LinkedList;

public abstract class LinkedListParceler<T> extends CollectionParceler {
    @Override
    public Collection createCollection() {
        return new LinkedList();
    }
}
