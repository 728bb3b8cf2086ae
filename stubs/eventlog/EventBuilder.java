// Stand-in for the vendor client-log SDK's event builder: an event (page, action and its parameters) whose
// send() sends nothing.
package eventlog;

public final class EventBuilder {
    private EventBuilder() {
    }

    public static EventBuilder create(String page, String action) {
        return new EventBuilder();
    }

    public EventBuilder setParams(String params) {
        return this;
    }

    public void send() {
    }
}
