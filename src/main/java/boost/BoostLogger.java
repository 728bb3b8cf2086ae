package boost;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import com.velbeno.utility.KLogger;

/** The boost engine's log lines and reported results. */
public final class BoostLogger {
    private BoostLogger() {
    }

    public static void log(String tag, String message) {
        KLogger.info(tag, message);
    }

    /** Reports one result of the boost engine as an event. */
    public static void report(String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("value", value);
        Analytics.logEvent("boost_report", params);
    }
}
