// Stand-in for the IM SDK's string join helper.
package strings;

import android.text.TextUtils;

import java.util.Collection;

public final class JoinUtils {
    public static String join(Collection<?> items, String separator) {
        return TextUtils.join(separator, items);
    }
}
