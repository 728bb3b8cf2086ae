// Stand-in for the React Native container's (KRN) record of one native bridge call: the bundle that made it and
// when it started and ended (for the bridge-cost report).
package bridge;

public class InnerBridgeContext {
    private final String bundleId;
    private final String bundleVersion;
    private final long startTime;
    private final long endTime;

    public InnerBridgeContext(String bundleId, String bundleVersion, long startTime, long endTime) {
        this.bundleId = bundleId;
        this.bundleVersion = bundleVersion;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
