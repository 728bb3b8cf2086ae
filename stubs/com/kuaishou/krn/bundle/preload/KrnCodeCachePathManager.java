// Stand-in for the React Native container's (KRN) record of kept code-cache folders, by bundle id, in its
// preferences.
package com.kuaishou.krn.bundle.preload;

import android.content.Context;
import android.content.SharedPreferences;

import appenv.AppContextHolder;
import bundle.KrnKeepCodeCachePathConfig;

public class KrnCodeCachePathManager {
    private static KrnCodeCachePathManager instance;

    /** The preferences: bundle id to its code-cache folder. */
    public final SharedPreferences preferences;

    private KrnCodeCachePathManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The instance. */
    public static synchronized KrnCodeCachePathManager getInstance() {
        if (instance == null) {
            instance = new KrnCodeCachePathManager(
                    AppContextHolder.appContext.getSharedPreferences("krn_code_cache_path", Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** The kept code-cache folder of the bundle, or null. */
    public KrnKeepCodeCachePathConfig getKeepCodeCachePathConfig(String bundleId) {
        String path = preferences.getString(bundleId, null);
        return path == null ? null : new KrnKeepCodeCachePathConfig(path, 50L * 1024 * 1024);
    }
}
