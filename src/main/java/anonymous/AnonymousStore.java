/*
 * Keeps the private "anonymous" preferences file and stores the visitor token's refresh time in
 * it.
 */
package anonymous;

import android.content.Context;
import android.content.SharedPreferences;

import appenv.AppContextHolder;

/**
 * The anonymous (visitor) token's preferences.
 */
public final class AnonymousStore {
    /**
     * The file is opened when the class is first used, so the app context must already be set by
     * then.
     */
    public static final SharedPreferences prefs = AppContextHolder.getAppContext().getSharedPreferences("anonymous", Context.MODE_PRIVATE);

    private AnonymousStore() {
    }

    public static void saveRefreshTime(long refreshTime) {
        prefs.edit().putLong("anonymous_refreshTime", refreshTime).commit();
    }
}
