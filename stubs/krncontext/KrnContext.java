// Stand-in for the React Native container's (KRN) context of one running bundle: the bundle, its component and
// version, the container it runs in and its React instance.
package krncontext;

import com.facebook.react.ReactInstanceManager;

import container.KrnContainer;
import monitor.KrnPerfRecorder;

public class KrnContext implements IKrnContext {
    private final String bundleId;
    private final String componentName;
    private final int versionCode;
    private final KrnContainer container;
    private final ReactInstanceManager reactInstanceManager;
    private final KrnPerfRecorder perfRecorder = new KrnPerfRecorder();

    public KrnContext(String bundleId, String componentName, int versionCode, KrnContainer container,
            ReactInstanceManager reactInstanceManager) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.versionCode = versionCode;
        this.container = container;
        this.reactInstanceManager = reactInstanceManager;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getBundleVersion() {
        return String.valueOf(versionCode);
    }

    public KrnContainer getContainer() {
        return container;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public KrnPerfRecorder getPerfRecorder() {
        return perfRecorder;
    }
}
