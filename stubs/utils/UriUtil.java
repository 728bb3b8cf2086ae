// Stand-in for the vendor URI utility (android.net.Uri's factories).
package utils;

import android.net.Uri;

import java.io.File;

public final class UriUtil {
    private UriUtil() {
    }

    public static Uri fromParts(String scheme, String ssp, String fragment) {
        return Uri.fromParts(scheme, ssp, fragment);
    }

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }
}
