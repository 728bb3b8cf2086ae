// Stand-in for the vendor crash monitor (crashmonitor.CrashMonitor): only its listener type.
package crashmonitor;

public final class CrashMonitor {
    private CrashMonitor() {
    }

    public interface Listener {
        void uncaughtException(Thread thread, Throwable throwable);
    }
}
