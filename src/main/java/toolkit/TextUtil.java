/*
 * Static string checks that treat null either as empty or as its own value.
 */
package toolkit;

import android.text.TextUtils;

/** Null-safe string checks. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // Two nulls compare equal, but null against empty text does not.
        return TextUtils.equals(a, b);
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
