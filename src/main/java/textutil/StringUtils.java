package textutil;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The pass token as sent to the server: URL-safe Base64 of its UTF-8 bytes; empty stays empty.
     */
    public static String encryptToken(String token) {
        if (isEmpty(token)) {
            return "";
        }
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** True for null, empty, or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text of an input field; empty for no field or no text. */
    public static CharSequence getEditableText(android.widget.EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText();
    }
}
