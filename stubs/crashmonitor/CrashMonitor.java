// Stand-in for the vendor crash monitor (crashmonitor.CrashMonitor): it becomes the process's handler of uncaught
// exceptions, tells its listeners of each crash, then hands the crash on to the handler that was in place before it.
package crashmonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashMonitor implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private CrashMonitor(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Adds a listener; the monitor takes the process's handler first unless it holds it already. */
    public static synchronized void addListener(Listener listener) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        CrashMonitor monitor;
        if (current instanceof CrashMonitor) {
            monitor = (CrashMonitor) current;
        } else {
            monitor = new CrashMonitor(current);
            Thread.setDefaultUncaughtExceptionHandler(monitor);
        }
        if (!monitor.listeners.contains(listener)) {
            monitor.listeners.add(listener);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        for (Listener listener : listeners) {
            listener.uncaughtException(thread, throwable);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public interface Listener {
        void uncaughtException(Thread thread, Throwable throwable);
    }
}
