// Stand-in for the vendor time-to-interactive monitor: no start is being measured here, so it is always finished.
package com.kwai.performance.fluency.tti.monitor;

public final class TTIMonitor {
    private TTIMonitor() {
    }

    public static boolean isFinished() {
        return true;
    }
}
