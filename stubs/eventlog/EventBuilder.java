// Stand-in for the vendor client-log SDK's event builder: an event (page, action and its parameters) that
// send() records in memory; nothing leaves the device.
package eventlog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBuilder {
    /** The events sent, in order. */
    public static final List<EventBuilder> SENT = new CopyOnWriteArrayList<>();

    public final String page;
    public final String action;
    public String params = "";

    private EventBuilder(String page, String action) {
        this.page = page;
        this.action = action;
    }

    public static EventBuilder create(String page, String action) {
        return new EventBuilder(page, action);
    }

    public EventBuilder setParams(String params) {
        this.params = params;
        return this;
    }

    public void send() {
        SENT.add(this);
    }
}
