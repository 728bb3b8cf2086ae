// Stand-in for the vendor log writer (logwriter.LogWriter): writes its lines to the Android log.
package logwriter;

import android.util.Log;

public class LogWriter {
    private final String name;

    public LogWriter(String name) {
        this.name = name;
    }

    public void write(String line) {
        Log.i(name, line);
    }
}
