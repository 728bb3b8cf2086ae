// Stand-in for the React Native container's (KRN) network pre-request optimizer: it would start the requests a
// bundle declares before the page loads. No bundle declares any here; it logs what it is asked.
package com.kuaishou.krn.prerequest;

import krnlog.KrnLog;
import rnpage.JsPlugin;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The log key of the optimizer. */
    public final String f = "KrnNetworkOptimizer";

    /** The instance. */
    public static a_2 M() {
        return INSTANCE;
    }

    /** Logs a pre-request step. */
    public void c0(String key, String step, String message) {
        KrnLog.debug(key + " " + step + ": " + message);
    }

    /** Pre-requests for a page launch. */
    public void b0(JsPlugin launchModel) {
        c0(f, "launch", launchModel == null ? "null == launchModel" : launchModel.bundleId);
    }
}
