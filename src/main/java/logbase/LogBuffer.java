package logbase;

/** The log buffer of one tag (TaggedLogger keeps one per logger). */
public final class LogBuffer {
    public final String tag;

    public LogBuffer(String tag) {
        this.tag = tag;
    }
}
