/*
 * Wraps Android logging for one tag, prefixing each message with a bracketed list of the
 * constructor's suffixes. The lowest loggable priority for the tag is looked up once at
 * construction and stored in level. debug needs both that level and the global debug flag, while
 * info checks only the debug flag.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;

import debug.DebugFlags;

import java.util.Locale;

import logbase.LogBuffer;

public class TaggedLogger {
    public final String tag;
    public final LogBuffer buffer;
    public final int level;
    public final String prefix;

    /**
     * Builds the prefix: ("a","b") gives "[a,b] " and no suffixes give "". The comma is added only
     * once the builder holds more than "[", so ("", "b") yields "[b] ".
     */
    public TaggedLogger(@NonNull String tag, @NonNull String... suffixes) {
        String prefixText;
        int count = suffixes.length;
        if (count == 0) {
            prefixText = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < count; ++i) {
                String suffix = suffixes[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(suffix);
            }
            prefixText = sb.append("] ").toString();
        }
        this.prefix = prefixText;
        this.tag = tag;
        this.buffer = new LogBuffer(tag);
        // lowest priority (VERBOSE..ASSERT) loggable for this tag, 8 if none
        int priority = Log.VERBOSE;
        while (priority <= Log.ASSERT) {
            if (Log.isLoggable(tag, priority)) break;
            ++priority;
        }
        // Stored once, so a later change to the tag's loggable property is not seen by this
        // instance.
        this.level = priority;
    }

    public void debug(@NonNull String fmt, Object ... args) {
        if (this.isLoggable(Log.DEBUG) && DebugFlags.enabled != 0) {
            Log.d(this.tag, this.format(fmt, args));
        }
    }

    public void info(@NonNull String fmt, Object ... args) {
        if (DebugFlags.enabled != 0) {
            Log.i(this.tag, this.format(fmt, args));
        }
    }

    @NonNull
    public String format(@NonNull String fmt, Object ... args) {
        // With no arguments fmt is used as is, so a literal % is not parsed; Locale.US keeps
        // number formatting the same on every device.
        if (args != null && args.length > 0) {
            fmt = String.format(Locale.US, fmt, args);
        }
        return this.prefix.concat(fmt);
    }

    /**
     * Example: a stored level of 3 (DEBUG) makes isLoggable(DEBUG) true and isLoggable(VERBOSE)
     * false; a stored 8 makes every level false.
     */
    public boolean isLoggable(int level) {
        return this.level <= level;
    }
}
