// Stand-in for the React Native container's (KRN) description of a React instance (bundle, component, version,
// state).
package reactinstance;

import com.kuaishou.krn.instance.KrnReactInstanceState;

public class PluginInfo {
    public final String bundleId;
    public final KrnReactInstanceState state;

    public PluginInfo(String bundleId, String componentName, int versionCode, KrnReactInstanceState state) {
        this.bundleId = bundleId;
        this.state = state;
    }
}
