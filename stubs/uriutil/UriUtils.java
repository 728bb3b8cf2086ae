// Stand-in for the React Native container's (KRN) link helpers (parse without throwing, read a query parameter).
package uriutil;

import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    public static Uri parse(String uriString) {
        try {
            return Uri.parse(uriString);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getQueryParameter(Uri uri, String key) {
        try {
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
