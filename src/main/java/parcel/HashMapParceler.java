/*
 * Supplies an empty HashMap for MapParceler to fill; entry order is not kept.
 */
package parcel;

import java.util.HashMap;
import java.util.Map;

public abstract class HashMapParceler<K, V> extends MapParceler {
    @Override
    public Map createCollection() {
        return new HashMap();
    }
}
