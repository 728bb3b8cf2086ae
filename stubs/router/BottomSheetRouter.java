// Stand-in for the KDS router that opens a React Native bundle as a bottom sheet. `opened` records the links it
// was given; a link that the app's plugin callback takes for a React Native link (isValidKrnUrl) opens as the
// container's page (com.kwai.kds.krn.api.page.KwaiRnActivity) of its bundleId and componentName, with the link's
// other query parameters as the page's params.
package router;

import android.net.Uri;

import com.kwai.kds.krn.api.page.KwaiRnActivity;

import java.util.ArrayList;
import java.util.List;

import container.UriBuilder;
import krn.bridge.KrnBridgeDelegate;
import rnpage.JsPlugin;

public class BottomSheetRouter {

    public static final List<UriBuilder> opened = new ArrayList<>();

    public static void open(UriBuilder link, Object callback) {
        opened.add(link);
        if (!KrnBridgeDelegate.INSTANCE.isValidKrnUrl(link.uri.toString())) {
            return;
        }
        Uri uri = link.uri;
        JsPlugin.Builder builder = new JsPlugin.Builder()
                .setBundleId(uri.getQueryParameter("bundleId"))
                .setComponentName(uri.getQueryParameter("componentName"));
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("bundleId") && !name.equals("componentName")) {
                builder.putString(name, uri.getQueryParameter(name));
            }
        }
        KwaiRnActivity.open(link.context, builder.build());
    }
}
