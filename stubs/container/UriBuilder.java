// Stand-in for the KDS container's link builder (React Native bottom sheets opened by a kwai://kds/react/... URI):
// holds the context and the URI to open.
package container;

import android.content.Context;
import android.net.Uri;

public class UriBuilder {

    public final Context context;
    public final Uri uri;

    private UriBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static UriBuilder create(Context context, String uriString) {
        return new UriBuilder(context, Uri.parse(uriString));
    }
}
