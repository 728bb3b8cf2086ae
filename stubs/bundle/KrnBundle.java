// Stand-in for the React Native container's (KRN) bundle reference (id, JS framework, preload type), as the
// preload lists of the remote config name it.
package bundle;

import com.kuaishou.krn.instance.JsFramework;

public class KrnBundle {
    public String bundleId;
    public JsFramework jsFramework = JsFramework.REACT;
    public int preloadType;

    public String getBundleId() {
        return bundleId;
    }

    public JsFramework getJsFramework() {
        return jsFramework;
    }
}
