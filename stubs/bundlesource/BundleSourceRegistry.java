// Stand-in for the React Native container's (KRN) bundle sources: per JS framework, a bundle id loads the
// installed bundle from the KXB repository of that framework.
package bundlesource;

import com.kuaishou.krn.instance.JsFramework;
import com.kwai.kxb.PlatformType;

import kxbcore.KxbManager;

public class BundleSourceRegistry {
    public static final BundleSourceRegistry instance = new BundleSourceRegistry();

    public Source forFramework(JsFramework framework) {
        return new Source(framework == JsFramework.VUE ? PlatformType.KDS_VUE : PlatformType.KDS_REACT);
    }

    public static class Source {
        private final PlatformType platformType;

        Source(PlatformType platformType) {
            this.platformType = platformType;
        }

        public Bundle getBundle(String bundleId) {
            return new Bundle(platformType, bundleId);
        }
    }

    public static class Bundle {
        private final PlatformType platformType;
        private final String bundleId;

        Bundle(PlatformType platformType, String bundleId) {
            this.platformType = platformType;
            this.bundleId = bundleId;
        }

        /** The installed bundle (a KxbBundleInfo), or null when none is installed. */
        public Object load() {
            return KxbManager.getInstance().getRepository(platformType).findBundle(bundleId);
        }
    }
}
