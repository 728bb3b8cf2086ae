// Stand-in for the React Native container's (KRN) description of the bundle behind a page or view.
package krninfo;

public class ViewPlugin {
    public final String bundleId;
    public final String componentName;
    public final int versionCode;

    public ViewPlugin(String bundleId, String componentName, int versionCode, String bundleVersion) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.versionCode = versionCode;
    }
}
