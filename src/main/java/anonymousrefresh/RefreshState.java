package anonymousrefresh;

import java.util.HashMap;
import java.util.Map;

/**
 * The anonymous token and when to refresh it (times in milliseconds).
 */
public final class RefreshState {
    public static volatile RefreshState instance;

    public String token;
    public long expireTime;
    public long aheadTime;
    public boolean refreshEnabled = true;
    public Map<String, String> requestParams = new HashMap<>();
}
