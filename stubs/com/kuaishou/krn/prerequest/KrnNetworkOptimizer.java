// Stand-in for the React Native container's (KRN) network pre-request optimizer: it would start the requests a
// bundle declares before the page loads. No bundle declares any here; it logs what it is asked.
package com.kuaishou.krn.prerequest;

import krnlog.KrnLog;
import rnpage.JsPlugin;

public class KrnNetworkOptimizer {
    private static final KrnNetworkOptimizer INSTANCE = new KrnNetworkOptimizer();

    /** The log key of the optimizer. */
    public final String logKey = "KrnNetworkOptimizer";

    /** The instance. */
    public static KrnNetworkOptimizer getInstance() {
        return INSTANCE;
    }

    /** Logs a pre-request step. */
    public void logStep(String key, String step, String message) {
        KrnLog.debug(key + " " + step + ": " + message);
    }

    /** Pre-requests for a page launch. */
    public void preRequestForLaunch(JsPlugin launchModel) {
        logStep(logKey, "launch", launchModel == null ? "null == launchModel" : launchModel.bundleId);
    }
}
