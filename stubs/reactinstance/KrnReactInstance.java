// Stand-in for the React Native container's (KRN) React instance: a bundle loaded into a React context (no JS
// engine here), with its bundle meta and state.
package reactinstance;

import com.facebook.react.ReactInstanceManager;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstanceState;

public class KrnReactInstance {
    private final String bundleId;
    private final BundleMeta bundleMeta;
    private final JsFramework jsFramework;
    private final ReactInstanceManager reactInstanceManager;
    private final boolean preloaded;
    private KrnReactInstanceState state = KrnReactInstanceState.LOADING;

    public KrnReactInstance(String bundleId, BundleMeta bundleMeta, JsFramework jsFramework,
            ReactInstanceManager reactInstanceManager, boolean preloaded) {
        this.bundleId = bundleId;
        this.bundleMeta = bundleMeta;
        this.jsFramework = jsFramework;
        this.reactInstanceManager = reactInstanceManager;
        this.preloaded = preloaded;
    }

    public String getBundleId() {
        return bundleId;
    }

    public BundleMeta getBundleMeta() {
        return bundleMeta;
    }

    public JsFramework getJsFramework() {
        return jsFramework;
    }

    public KrnReactInstanceState getState() {
        return state;
    }

    public void setState(KrnReactInstanceState state) {
        this.state = state;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public static class BundleMeta {
        public final String componentName;
        public final int versionCode;

        public BundleMeta(String componentName, int versionCode) {
            this.componentName = componentName;
            this.versionCode = versionCode;
        }
    }
}
