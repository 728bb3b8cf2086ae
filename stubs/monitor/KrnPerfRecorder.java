// Stand-in for the React Native container's (KRN) performance recorder of one page: whether bridge costs are
// reported to it.
package monitor;

public class KrnPerfRecorder {
    public boolean bridgeMonitorEnabled = true;
}
