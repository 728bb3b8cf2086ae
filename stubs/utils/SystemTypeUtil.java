// Stand-in for the vendor OS-type utility: 1 on HarmonyOS, 0 on Android.
package utils;

public final class SystemTypeUtil {
    private SystemTypeUtil() {
    }

    public static int getOsType() {
        try {
            Class<?> build = Class.forName("com.huawei.system.BuildEx");
            Object os = build.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os)) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
