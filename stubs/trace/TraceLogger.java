// Stand-in for the React Native container's (KRN) trace logger (writes to the Android log).
package trace;

import android.util.Log;

public final class TraceLogger {
    private static final TraceLogger INSTANCE = new TraceLogger();

    public static TraceLogger get() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("KrnTrace", message);
    }
}
