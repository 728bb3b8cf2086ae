/*
 * Exposes IM feature switches through one lazily created shared instance, reading either the local
 * settings object or the A/B config provider that callers assign to the public fields. Every query
 * tolerates a missing source: boolean switches return false, the read-status mode returns 0 and
 * the retry config comes back as an all-zero object. isReadStatusSkipped combines two provider
 * values, so both fields matter to it.
 */
package app.settings;

import abtest.ConfigProvider;

import imsettings.ImSettings;

/**
 * Feature configuration manager for IM module.
 *
 */

public class ImFeatureConfig {
    // Singleton instance
    public static volatile ImFeatureConfig instance = null;

    public ImSettings settings;
    public ConfigProvider abTestConfig;

    /**
     * Double-checked locking: the outer check skips the lock once created, the inner check stops
     * two racing threads from each building one, and the volatile field makes the finished object
     * visible to other threads.
     */
    public static ImFeatureConfig getInstance() {
        if (instance == null) {
            synchronized (ImFeatureConfig.class) {
                if (instance == null) {
                    instance = new ImFeatureConfig();
                }
            }
        }
        return instance;
    }

    /**
     * False when settings has not been assigned yet; the sync, preload and cache switches below
     * behave the same way.
     */
    public boolean isRetryEnabled() {
        return null != settings && settings.retryEnabled;
    }

    /**
     * Never returns null: a missing provider, a null lookup result or any exception during lookup
     * all produce a new AutoRetryConfig with enabled 0.
     */
    public AutoRetryConfig getAutoRetryConfig() {
        // Reads the field once into a local so the null check and the calls that follow use the
        // same provider even if the field is reassigned meanwhile.
        ConfigProvider abTestConfig = this.abTestConfig;
        AutoRetryConfig config = new AutoRetryConfig();
        if (null != abTestConfig) {
            try {
                AutoRetryConfig autoRetryConfig = abTestConfig.getObject("IMAutoRetryTimerConfig", AutoRetryConfig.class);
                config = null != autoRetryConfig ? autoRetryConfig : new AutoRetryConfig();
            } catch (Exception e) {
                config = new AutoRetryConfig();
            }
        }
        return config;
    }

    /**
     * Defaults to 0 both when the provider is missing and when it has no value for the key.
     */
    public int getDisableReadStatusMode() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null ? abTestConfig.getInt("DisableReadStatusMode", 0) : 0;
    }


    /**
     * Each SQL switch is off unless a provider is present and returns true for its key.
     */
    public boolean isSqlOpt1Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt1", false); // SQL优化1
    }


    public boolean isSqlOpt2Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt2", false); // SQL优化2
    }

    public boolean isSqlOpt3Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt3", false); // SQL优化3
    }

    public boolean isSqlOpt4Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt4", false); // SQL优化4
    }

    public boolean isSqlOpt6Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt6", false); // SQL优化6
    }

    public boolean isSqlOpt7Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt7", false); // SQL优化7
    }

    public boolean isSqlOpt9Enabled() {
        ConfigProvider abTestConfig = this.abTestConfig;
        return abTestConfig != null && abTestConfig.getBoolean("enableSqlOpt9", false); // SQL优化9
    }

    public boolean isSyncEnabled() {
        return null != settings && settings.syncEnabled;
    }

    public boolean isPreloadEnabled() {
        return null != settings && settings.preloadEnabled;
    }

    public boolean isCacheEnabled() {
        return null != settings && settings.cacheEnabled;
    }

    /**
     * Any nonzero batchMode counts as on, so 2 or -1 both return true.
     */
    public boolean isBatchModeEnabled() {
        return null != settings && 0 != settings.batchMode;
    }

    /**
     * True only for mode 2 with enableSqlOpt4 on; mode 2 with the switch off, or mode 1 with it
     * on, gives false.
     */
    public boolean isReadStatusSkipped() {
        return getDisableReadStatusMode() == 2 && this.isSqlOpt4Enabled();
    }
}
