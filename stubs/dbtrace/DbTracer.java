// Stand-in for the IM SDK's database tracer: logs how long a statement took.
package dbtrace;

import android.os.SystemClock;
import android.util.Log;

public class DbTracer {
    private final String table;
    private final String operation;
    private final String sql;
    private long start;

    public DbTracer(String table, String operation, String sql) {
        this.table = table;
        this.operation = operation;
        this.sql = sql;
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.d("DbTracer", table + " " + operation + " " + (SystemClock.elapsedRealtime() - start) + " ms: " + sql);
    }
}
