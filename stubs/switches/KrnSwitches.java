// Stand-in for the React Native container's (KRN) remote switches: the bridge-call cost (ms) above which a call
// is reported.
package switches;

public final class KrnSwitches {
    public static final Switch bridgeCostThreshold = new Switch(300);

    private KrnSwitches() {
    }

    public static class Switch {
        public final Object value;

        Switch(Object value) {
            this.value = value;
        }
    }
}
