/*
 * Checks that text is neither null nor empty.
 */
package util;

public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isValid(CharSequence text) {
        // Whitespace-only text passes.
        return text != null && text.length() > 0;
    }
}
