// Stand-in for the IM SDK's database trace switch (tracing is on).
package dbtrace;

public final class DbTraceConfig {
    public static boolean shouldSkipTrace() {
        return false;
    }
}
