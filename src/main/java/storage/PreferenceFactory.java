package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a named SharedPreferences file of the app. */
public final class PreferenceFactory {
    private PreferenceFactory() {
    }

    public static SharedPreferences obtain(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
