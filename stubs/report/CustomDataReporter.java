// Stand-in for the React Native container's (KRN) custom-event reporter (writes to the Android log).
package report;

import android.util.Log;

public final class CustomDataReporter {
    public static final CustomDataReporter instance = new CustomDataReporter();

    public void report(String event, String params) {
        Log.i("KrnCustomData", event + " " + params);
    }
}
