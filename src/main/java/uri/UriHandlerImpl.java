package uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import container.UriBuilder;
import router.BottomSheetRouter;

/**
 * Opens the URI with a view intent, inside the app when one of its pages handles it. A React Native
 * page (kwai://kds/react...) is handed to the React Native container instead, and no intent is left
 * to start.
 */
public class UriHandlerImpl implements UriHandler {
    @Override
    public Intent resolve(Context context, Uri uri) {
        if ("kwai".equals(uri.getScheme()) && "kds".equals(uri.getHost())
                && uri.getPath() != null && uri.getPath().startsWith("/react")) {
            BottomSheetRouter.open(UriBuilder.create(context, uri.toString()), null);
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Intent own = new Intent(intent).setPackage(context.getPackageName());
        if (own.resolveActivity(context.getPackageManager()) != null) {
            return own;
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
