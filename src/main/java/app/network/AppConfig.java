/*
 * Declares every value the app hands to the networking layer: app and device identity, locale,
 * login and foreground state, product and signing keys, the environment, a network monitor and
 * Retrofit options. RetrofitClient keeps one instance, set through setConfig, and reads login
 * state, foreground state and the context from it.
 */
package app.network;

import android.content.Context;

import com.velbeno.retrofit.RetrofitOptions;

import monitor.NetworkMonitor;

/**
 * Configuration interface providing application-specific values to the networking layer.
 */
public interface AppConfig {

    // Application metadata
    String getAppVersion();
    String getDeviceIdentifier();
    String getChannel();
    String getVersion();
    String getKpn();
    String getHostName();
    String getLatitude();
    String getLongitude();
    String getUserAgent();
    String getUid();
    /**
     * RetrofitClient.getContext returns this once a config is set, and NetworkRetryGuard uses that
     * context to check connectivity before a retry.
     */
    Context getContext();

    String getDeviceModel();

    // State flags
    boolean isAppInForeground();
    boolean isLoggedIn();
    boolean isBetaBuild();

    // Device information
    String getDeviceBrand();
    String getOsName();
    String getOsBuild();
    int getSdkVersionCode();
    String getManufacturer();
    String getCarrierName();
    String getCountryCode();
    String getRegion();
    String getLanguage();
    String getTimeZone();
    boolean isDebugEnabled();

    // Product and security
    String getProductName();
    String getBuildTag();
    String getSessionId();
    String getAppKey();
    int getAppId();
    String getSignKey();
    String getBundleId();
    String getDeviceToken();
    String getMacAddress();
    Environment getEnvironment();

    // Network configuration
    NetworkMonitor getNetworkMonitor();
    RetrofitOptions getRetrofitOptions();
}
