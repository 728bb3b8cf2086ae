// Stand-in for the vendor location SDK's log (writes to the Android log).
package locationlog;

import android.util.Log;

public class LocationLogger {
    private static final LocationLogger INSTANCE = new LocationLogger();

    public static LocationLogger getInstance() {
        return INSTANCE;
    }

    public void log(String event, String message) {
        Log.i("LocationLogger", event + " " + message);
    }

    public void logError(String event, String message) {
        Log.e("LocationLogger", event + " " + message);
    }
}
