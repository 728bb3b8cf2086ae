/*
 * Gives per-id configuration objects made through a shared BizDispatcher, whose create hook builds
 * a new BizConfig for the requested id. Each getter reads the public config field and falls back
 * to a built-in default when config is null or, for the numeric limits, not positive. Until a
 * caller assigns config, every getter returns its default.
 */
package app.settings;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.ServerConfig;

/**
 * Business configuration for specific business IDs
 */
public class BizConfig {

    /**
     * Returns whatever the dispatcher yields for id; when the dispatcher needs a new object it
     * calls create below.
     */
    public static BizConfig get(String id) {
        return dispatcher.get(id);
    }

    public static final BizDispatcher<BizConfig> dispatcher = new BizDispatcher<BizConfig>() {
        @Override
        public BizConfig create(String target) {
            return new BizConfig(target);
        }
    };

    /**
     * The target id is not stored, so instances for different ids differ only by the config later
     * assigned to them.
     */
    public BizConfig(@SuppressWarnings("unused") String target) {
    }

    /**
     * Zero or negative timeoutSeconds also falls back, so a config of 0 gives 7200.
     */
    public int getTimeoutSeconds() {
        if (config != null && config.timeoutSeconds > 0) {
            return config.timeoutSeconds;
        }
        return 7200; // default 2 hours
    }

    public int getMaxRetries() {
        if (config != null && config.maxRetries > 0) {
            return config.maxRetries;
        }
        return 10; // default 10
    }

    @NonNull
    public List<String> getValidUrls() {
        ArrayList<String> urls = new ArrayList<>();
        if (config != null && config.urls != null && config.urls.length > 0) {
            for (String url : config.urls) {
                boolean isInvalid = TextUtils.isEmpty(url)
                        || (TextUtils.isEmpty(Uri.parse(url).getHost()) || TextUtils.isEmpty(Uri.parse(url).getScheme()));
                if (!isInvalid) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /**
     * Only a null config yields 0.0001; a config whose threshold is 0 returns 0, unlike the
     * fallbacks above.
     */
    public float getThreshold() {
        if (config != null) {
            return (float) config.threshold;
        }
        return 0.0001f;
    }

    public ServerConfig.ServerConfigData config;

    /**
     * CopyOnWriteArrayList lets callers iterate while others add or remove, since each change
     * copies the backing array.
     */
    public final List<Integer> pendingIds = new CopyOnWriteArrayList<>();
}
