package uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the URI with a view intent, inside the app when one of its pages handles it.
 */
public class UriHandlerImpl implements UriHandler {
    @Override
    public Intent resolve(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Intent own = new Intent(intent).setPackage(context.getPackageName());
        if (own.resolveActivity(context.getPackageManager()) != null) {
            return own;
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
