package anonymousrefresh;

import com.velbeno.gifshow.util.rx.RxBus;

import java.util.HashMap;
import java.util.Map;

import anonymous.AnonymousStore;
import events.AnonymousTokenEvent;

/**
 * The anonymous token and when to refresh it (times in milliseconds): the visitor token saved last
 * (AnonymousVisitorSaver), read again each time a new one is saved.
 */
public final class RefreshState {
    public static volatile RefreshState instance;

    public String token;
    public long expireTime;
    public long aheadTime;
    public boolean refreshEnabled = true;
    public Map<String, String> requestParams = new HashMap<>();

    public RefreshState() {
        load();
        RxBus.INSTANCE.toObservable(AnonymousTokenEvent.class).subscribe(event -> load());
    }

    private void load() {
        token = AnonymousStore.prefs.getString("anonymous_kuaishou_api_visitor_st", "");
        // the server's refresh time is in seconds
        expireTime = AnonymousStore.prefs.getLong("anonymous_refreshTime", 0L) * 1000L;
    }
}
