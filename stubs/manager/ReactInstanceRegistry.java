// Stand-in for the React Native container's (KRN) pool of React instances, per JS framework.
package manager;

import com.kuaishou.krn.instance.JsFramework;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import reactinstance.KrnReactInstance;

public final class ReactInstanceRegistry {
    public static final ReactInstanceRegistry instance = new ReactInstanceRegistry();
    private final InstancePool pool = new InstancePool();

    public InstancePool getInstancePool() {
        return pool;
    }

    public static class InstancePool {
        private final List<KrnReactInstance> instances = new CopyOnWriteArrayList<>();

        public void add(KrnReactInstance instance) {
            instances.add(instance);
        }

        public void remove(KrnReactInstance instance) {
            instances.remove(instance);
        }

        public List<KrnReactInstance> getInstances(JsFramework framework) {
            List<KrnReactInstance> result = new ArrayList<>();
            for (KrnReactInstance instance : instances) {
                if (instance.getJsFramework() == framework) {
                    result.add(instance);
                }
            }
            return result;
        }
    }
}
