package logbase;

/** The log buffer of one tag (TaggedLogger keeps one per logger). */
public final class LogBuffer {
    public LogBuffer(String tag) {
    }
}
