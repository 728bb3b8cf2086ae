package app.crash;

import crashmonitor.CrashMonitor;

import kotlin.Unit;


/**
 * Shared crash listener; the class keeps no state, so the single INSTANCE can serve every thread's
 * crash report.
 */
public final class CrashHandler implements CrashMonitor.Listener {

    public static final CrashHandler INSTANCE = new CrashHandler();

    // Flushes the stream log when a crash is reported; any failure while flushing is swallowed.
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            SwitchStreamLog.INSTANCE.flushOnCrash();
        } catch (Throwable error) {
        }
    }
}
