package errors;

/**
 * Helpers for errors that arrive wrapped in others.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The innermost cause of [th] (th itself when it has none); a cause loop ends the walk. */
    public static Throwable getRootCause(Throwable th) {
        Throwable root = th;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
