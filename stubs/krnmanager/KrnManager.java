// Stand-in for the React Native container's (KRN) manager: its init params (the init items), its config (the
// React instance option, the network pre-request config), bundle preloading into the instance pool and events
// to every running instance. No RN host here: no init items, instance option or pre-request config unless set.
package krnmanager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstanceState;

import java.util.ArrayList;
import java.util.List;

import appenv.AppContextHolder;
import bundle.KrnBundle;
import manager.ReactInstanceRegistry;
import reactinstance.KrnReactInstance;

public final class KrnManager {
    private static final KrnManager INSTANCE = new KrnManager();

    private final KrnInitParams krnInitParams = new KrnInitParams();
    private final KrnConfig krnConfig = new KrnConfig();

    public static KrnManager get() {
        return INSTANCE;
    }

    public KrnInitParams getKrnInitParams() {
        return krnInitParams;
    }

    public KrnConfig getKrnConfig() {
        return krnConfig;
    }

    public KrnConfig getConfig() {
        return krnConfig;
    }

    /** Starts a preloaded instance for each bundle (for the scene), ready for a page of that bundle. */
    public void preloadBundles(String sceneType, List<KrnBundle> bundles) {
        for (KrnBundle bundle : bundles) {
            KrnReactInstance instance = new KrnReactInstance(bundle.getBundleId(), null, bundle.getJsFramework(),
                    new ReactInstanceManager(new ReactContext(AppContextHolder.appContext)), true);
            instance.setState(KrnReactInstanceState.READY);
            ReactInstanceRegistry.instance.getInstancePool().add(instance);
        }
    }

    /** Sends the event to the JS of every running instance. */
    public void sendGlobalEvent(String eventName, Object data) {
        List<KrnReactInstance> instances = new ArrayList<>();
        instances.addAll(ReactInstanceRegistry.instance.getInstancePool().getInstances(JsFramework.REACT));
        instances.addAll(ReactInstanceRegistry.instance.getInstancePool().getInstances(JsFramework.VUE));
        for (KrnReactInstance instance : instances) {
            ReactContext context = instance.getReactInstanceManager().getCurrentReactContext();
            if (context != null) {
                context.emit(eventName, data);
            }
        }
    }

    public static class KrnInitParams {
        private final List<InitItem> initItems = new ArrayList<>();

        public List<InitItem> getInitItems() {
            return initItems;
        }
    }

    public static class KrnConfig {
        public Object reactInstanceOption;
        public Object netPreRequestConfig;

        public Object getReactInstanceOption() {
            return reactInstanceOption;
        }

        public Object getNetPreRequestConfig() {
            return netPreRequestConfig;
        }
    }
}
