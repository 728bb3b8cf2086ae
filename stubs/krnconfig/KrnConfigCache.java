// Stand-in for the React Native container's (KRN) cache of remote settings; reset drops it.
package krnconfig;

import java.util.HashMap;
import java.util.Map;

public final class KrnConfigCache {
    public static final Map<String, Object> values = new HashMap<>();

    private KrnConfigCache() {
    }

    public static void reset() {
        values.clear();
    }
}
