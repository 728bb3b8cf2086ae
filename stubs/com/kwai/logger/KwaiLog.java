// Stand-in for the vendor logger (com.kwai.logger.KwaiLog): builds the line a log writer takes.
package com.kwai.logger;

public final class KwaiLog {
    private KwaiLog() {
    }

    /** One log line: level, session and message. */
    public static String formatLine(int level, String message, String sessionId) {
        return level + " " + sessionId + " " + message;
    }
}
