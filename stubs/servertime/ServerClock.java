// Stand-in for the vendor server clock. No server time offset is known here, so it is the device's clock.
package servertime;

public final class ServerClock {
    private ServerClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
