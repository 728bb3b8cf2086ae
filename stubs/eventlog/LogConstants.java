// Stand-in for the vendor client-log SDK's constants: the share of events that are logged (all of them).
package eventlog;

public final class LogConstants {
    public static float ratio = 1f;

    private LogConstants() {
    }
}
