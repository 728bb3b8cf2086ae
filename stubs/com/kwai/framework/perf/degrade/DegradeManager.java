// Stand-in for the vendor performance framework's degrade manager: no low-end device policy reaches this app, so
// no page is asked to degrade.
package com.kwai.framework.perf.degrade;

import degrade.DegradeConfig;

public final class DegradeManager {
    private DegradeManager() {
    }

    public static DegradeConfig getDegradeConfig(String enterSource) {
        return new DegradeConfig();
    }
}
