package app.network;

/**
 * Feature flag definitions for controlling runtime behavior
 */
public interface FeatureFlags {

    /**
     * The default FeatureToggles implementation returns 0.0 through FeatureFlagDefaults.
     */
    double getSamplingRate();

    boolean isTrackingEnabled();

    boolean isReportEnabled();

    boolean isDebugBuild();

    boolean isVerboseLogging();
}
