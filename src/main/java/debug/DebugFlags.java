package debug;

/**
 * Debug switches: extra logging is on when enabled is not 0 (never in a release build).
 */
public final class DebugFlags {
    public static int enabled = 0;
    /** Verbosity of the debug log (0: off). */
    public static int logLevel = 0;

    private DebugFlags() {
    }
}
