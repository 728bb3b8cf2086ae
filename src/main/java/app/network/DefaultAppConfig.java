/*
 * Supplies fixed fallback answers to configuration queries, each as a static method taking an
 * AppConfig. All of them except isProductIdValid ignore the argument and return constants.
 */
package app.network;

import com.velbeno.retrofit.RetrofitOptions;

import util.TextHelper;

/**
 * Default implementations for AppConfig interface methods.
 */
public final class DefaultAppConfig {

    /**
     * Builds a new default RetrofitOptions on every call.
     */
    public static RetrofitOptions createRetrofitOptions(AppConfig config) {
        return new RetrofitOptions();
    }

    public static boolean isVipUser(AppConfig config) {
        return false;
    }

    public static String getDefaultDeviceId(AppConfig config) {
        return "0";
    }

    public static boolean isTestEnvironment(AppConfig config) {
        return false;
    }

    public static boolean isInternalBuild(AppConfig config) {
        return false;
    }

    public static String getDefaultMacAddress(AppConfig config) {
        return "";
    }

    public static String getDefaultProductName(AppConfig config) {
        return "EXAMPLEAPP";
    }

    public static String getDefaultBuildTag(AppConfig config) {
        return "";
    }

    public static int getDefaultPlatformCode(AppConfig config) {
        return 13;
    }

    public static int getDefaultAppId(AppConfig config) {
        return 15;
    }

    /**
     * Returns null, so code that relies on this default must cope with having no Environment.
     */
    public static Environment getDefaultEnvironment(AppConfig config) {
        return null;
    }

    public static String getDefaultDeviceScore(AppConfig config) {
        return "0";
    }

    /**
     * Valid or not is decided by TextHelper.isValid applied to the config's product name.
     */
    public static boolean isProductIdValid(AppConfig config) {
        return TextHelper.isValid(config.getProductName());
    }
}
