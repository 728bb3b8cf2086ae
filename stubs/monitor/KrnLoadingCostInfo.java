// Stand-in for the React Native container's (KRN) record of one costly step (bundle, version, names, duration).
package monitor;

public class KrnLoadingCostInfo {
    public KrnLoadingCostInfo(String bundleId, String bundleVersion, String name, String detail, long cost) {
    }
}
