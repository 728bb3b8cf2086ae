/*
 * Exposes one shared FeatureToggles whose flags field holds an anonymous FeatureFlags that answers
 * every query from FeatureFlagDefaults. getInstance returns the holder's instance, which is
 * created when the holder class is first used. isReportEnabled and isDebugBuild read from whatever
 * flags holds at call time, so assigning a different FeatureFlags changes both answers.
 */
package app.network;

/**
 * Feature toggle system for managing runtime feature flags.
 */
public class FeatureToggles {

    public static final class FeatureTogglesHolder {
        public static final FeatureToggles INSTANCE = new FeatureToggles();
    }

    /**
     * Each method passes this anonymous instance to the matching FeatureFlagDefaults method, which
     * ignores it.
     */
    public FeatureFlags flags = new FeatureFlags() {
        @Override
        public boolean isTrackingEnabled() {
            return FeatureFlagDefaults.isTrackingEnabled(this);
        }

        @Override
        public boolean isReportEnabled() {
            return FeatureFlagDefaults.isReportEnabled(this);
        }

        @Override
        public boolean isDebugBuild() {
            return FeatureFlagDefaults.isDebugBuild(this);
        }

        @Override
        public boolean isVerboseLogging() {
            return FeatureFlagDefaults.isVerboseLogging(this);
        }

        @Override
        public double getSamplingRate() {
            return FeatureFlagDefaults.getSamplingRate(this);
        }
    };

    public FeatureToggles() {
    }

    public static FeatureToggles getInstance() {
        return FeatureTogglesHolder.INSTANCE;
    }

    public boolean isReportEnabled() {
        return flags.isReportEnabled();
    }

    public boolean isDebugBuild() {
        return flags.isDebugBuild();
    }
}
