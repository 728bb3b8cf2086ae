// Stand-in for the React Native fork's native tracing clock: tracing is off here (isEnabled() is false), and the clock
// reads the monotonic time in microseconds.
package com.facebook.base.tracing;

public final class TracingManager {
    private TracingManager() {
    }

    /** Whether tracing is on. */
    public static boolean isEnabled() {
        return false;
    }

    public static double jniMtrCurrentTimeUS() {
        return System.nanoTime() / 1000.0;
    }
}
