package uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns a URI into the intent that opens it.
 */
public interface UriHandler {
    Intent resolve(Context context, Uri uri);
}
