// Stand-in for the vendor log writer factory (logwriter.LogWriterFactory).
package logwriter;

public final class LogWriterFactory {
    private LogWriterFactory() {
    }

    public static LogWriter create(String name) {
        return new LogWriter(name);
    }
}
