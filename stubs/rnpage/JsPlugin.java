// Stand-in for the React Native container's (KRN) launch model and its builder: holds the bundle, component
// and params a page is opened with. The app calls the builder under two sets of names (setBundleId/setBundleName,
// setComponentName/setPageName, putString/put); both set the same values.
package rnpage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JsPlugin implements Serializable {

    public final String bundleId;
    public final String componentName;
    public final Map<String, Object> params;

    JsPlugin(String bundleId, String componentName, Map<String, Object> params) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.params = params;
    }

    public static class Builder {
        private String bundleId;
        private String componentName;
        private final Map<String, Object> params = new HashMap<>();

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setBundleName(String bundleName) {
            return setBundleId(bundleName);
        }

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setPageName(String pageName) {
            return setComponentName(pageName);
        }

        public Builder putString(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder put(String key, String value) {
            return putString(key, value);
        }

        public Builder putInt(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public JsPlugin build() {
            return new JsPlugin(bundleId, componentName, new HashMap<>(params));
        }
    }
}
