/*
 * Supplies an empty TreeMap, so entries come back sorted by key and keys must be mutually
 * comparable.
 */
package parcel;

import java.util.Map;
import java.util.TreeMap;

public abstract class TreeMapParceler<K, V> extends MapParceler {
    @Override
    public Map createCollection() {
        return new TreeMap();
    }
}
