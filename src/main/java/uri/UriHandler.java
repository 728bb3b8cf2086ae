package uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns a URI into the intent that opens it.
 */
public interface UriHandler {
    /** The intent to start, or null when the link was handed to a page host that opens it itself. */
    @androidx.annotation.Nullable
    Intent resolve(Context context, Uri uri);
}
