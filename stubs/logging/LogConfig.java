// Stand-in for the Play-services library's log level (0: its verbose messages are off).
package logging;

public final class LogConfig {
    public static int level = 0;
}
