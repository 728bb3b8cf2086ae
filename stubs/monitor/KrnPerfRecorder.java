// Stand-in for the React Native container's (KRN) performance recorder of one page: keeps the bridge costs
// reported to it.
package monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KrnPerfRecorder {
    public boolean bridgeMonitorEnabled = true;
    public final List<KrnLoadingCostInfo> bridgeCosts = new CopyOnWriteArrayList<>();
}
