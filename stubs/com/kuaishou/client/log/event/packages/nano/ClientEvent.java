// Stand-in for the vendor client-log protocol's event messages (click and show events, the page and element
// packages they carry).
package com.kuaishou.client.log.event.packages.nano;

public final class ClientEvent {
    public static class ClickEvent {
    }

    public static class ShowEvent {
        public ElementPackage elementPackage;
    }

    public static class UrlPackage {
        public int page;
        public String params;
    }

    public static class ElementPackage {
        public int action;
    }
}
