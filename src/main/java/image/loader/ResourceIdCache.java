/*
 * Plain holder of a HashMap from normalized drawable names to resource ids.
 */
package image.loader;

import java.util.HashMap;
import java.util.Map;

public class ResourceIdCache {
    public Map<String, Integer> idCache = new HashMap<>();

    public ResourceIdCache() {
    }
}
