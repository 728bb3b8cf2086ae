// Stand-in for the IM SDK's text helpers.
package utility;

public final class TextUtils {
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }
}
