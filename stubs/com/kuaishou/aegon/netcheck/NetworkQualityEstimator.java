// Stand-in for the Aegon network library's quality estimator. No network measurement runs here, so the score is
// the unknown score, 0.
package com.kuaishou.aegon.netcheck;

public final class NetworkQualityEstimator {
    private NetworkQualityEstimator() {
    }

    public static int getScore() {
        return 0;
    }
}
