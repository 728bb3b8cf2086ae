// Stand-in for the React Native container's (KRN) registry of open pages: each page gets a context id under
// which its host and, once its bundle runs, its context are found.
package krncontext;

import java.util.LinkedHashMap;
import java.util.Map;

import container.KrnPageHost;

public final class KrnContextRegistry {
    private static final Map<Integer, KrnPageHost> containers = new LinkedHashMap<>();
    private static final Map<Integer, IKrnContext> contexts = new LinkedHashMap<>();
    private static int nextId = 1;

    private KrnContextRegistry() {
    }

    public static synchronized int register(KrnPageHost host) {
        int id = nextId++;
        containers.put(id, host);
        return id;
    }

    public static synchronized void attach(int id, IKrnContext context) {
        contexts.put(id, context);
    }

    public static synchronized void unregister(int id) {
        containers.remove(id);
        contexts.remove(id);
    }

    public static synchronized KrnPageHost findContainer(int id) {
        return containers.get(id);
    }

    public static synchronized IKrnContext findContext(int id) {
        return contexts.get(id);
    }

    /** The context opened last (of the bundle, when one is named). */
    public static synchronized IKrnContext findLatestContext(String bundleId) {
        IKrnContext latest = null;
        for (IKrnContext context : contexts.values()) {
            if (bundleId == null || bundleId.equals(context.getBundleId())) {
                latest = context;
            }
        }
        return latest;
    }
}
