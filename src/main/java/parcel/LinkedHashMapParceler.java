/*
 * Supplies an empty LinkedHashMap, so entries keep the order in which they were written.
 */
package parcel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LinkedHashMapParceler<K, V> extends MapParceler {
    @Override
    public Map createCollection() {
        return new LinkedHashMap();
    }
}
