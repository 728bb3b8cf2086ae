/*
 * Fixed fallback values for FeatureFlags: reporting is on, the sampling rate is zero, and verbose
 * logging, debug build and tracking are off; the instance argument is ignored.
 */
package app.network;

/**
 * Default values for the FeatureFlags methods.
 */
public final class FeatureFlagDefaults {

    public static boolean isVerboseLogging(FeatureFlags instance) {
        return false;
    }

    public static boolean isReportEnabled(FeatureFlags instance) {
        return true;
    }

    public static boolean isDebugBuild(FeatureFlags instance) {
        return false;
    }

    public static double getSamplingRate(FeatureFlags instance) {
        return 0.0;
    }

    public static boolean isTrackingEnabled(FeatureFlags instance) {
        return false;
    }
}
