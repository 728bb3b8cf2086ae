// Stand-in for the vendor client-log protocol's event messages (click and show events).
package com.kuaishou.client.log.event.packages.nano;

public final class ClientEvent {
    public static class ClickEvent {
    }

    public static class ShowEvent {
    }
}
