/*
 * Subscribed to a storage permission request. Each Permission result goes back to the
 * CommonBridgeImpl that made the request, with the download parameters, bridge context, activity
 * and JS callback captured at construction.
 */
package callbacks;

import android.app.Activity;

import com.kwai.bridge.common.CommonBridgeImpl;
import com.kwai.feature.api.platform.bridge.beans.JsDownloadParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.velbeno.download.DownloadManager;

import bridgeapi.BridgeCallback;
import invocation.BridgeContext;
import io.reactivex.functions.Consumer;

/**
 * The storage permission's answer to a page's "download" call: granted starts the download right
 * away, refused answers the page with a failed download.
 */
public final class DownloadPermissionConsumer implements Consumer<Permission> {
    public final CommonBridgeImpl bridge;
    public final JsDownloadParams params;
    public final BridgeContext bridgeContext;
    public final Activity activity;
    public final BridgeCallback<Object> callback;

    public DownloadPermissionConsumer(CommonBridgeImpl bridge, JsDownloadParams params, BridgeContext bridgeContext,
                                      Activity activity, BridgeCallback<Object> callback) {
        this.bridge = bridge;
        this.params = params;
        this.bridgeContext = bridgeContext;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(Permission permission) {
        if (permission.granted) {
            // Hands the captured request to the shared DownloadManager instance; startDownload
            // answers the page through callback, not this class.
            bridge.startDownload(bridgeContext, activity, DownloadManager.getInstance(), true, false, params, callback, null);
        } else {
            // A refusal sends the same fixed message whatever kind of denial it was.
            bridge.sendDownloadFailure(callback, params, "permission denied");
        }
    }
}
