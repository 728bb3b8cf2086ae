// Stand-in for the vendor location SDK's default start and finish of a location callback (nothing).
package locationcallback;

public final class LocationCallbackDefaults {
    private LocationCallbackDefaults() {
    }

    public static void onStart(LocationCallback callback) {
    }

    public static void onFinish(LocationCallback callback) {
    }
}
