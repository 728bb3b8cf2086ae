// Stand-in for the React Native container's (KRN) record of one costly step (bundle, version, names, duration).
package monitor;

public class KrnLoadingCostInfo {
    public final String bundleId;
    public final String bundleVersion;
    public final String name;
    public final String detail;
    public final long cost;

    public KrnLoadingCostInfo(String bundleId, String bundleVersion, String name, String detail, long cost) {
        this.bundleId = bundleId;
        this.bundleVersion = bundleVersion;
        this.name = name;
        this.detail = detail;
        this.cost = cost;
    }
}
