package callbacks;

import com.kwai.bridge.common.CommonBridgeImpl;
import com.kwai.feature.api.platform.bridge.beans.JsDownloadParams;

import bridgeapi.BridgeCallback;
import io.reactivex.functions.Consumer;

/**
 * A storage permission request that failed: the page's "download" call is answered with a failed
 * download carrying the error's message.
 */
public final class DownloadPermissionErrorConsumer implements Consumer<Throwable> {
    public final CommonBridgeImpl bridge;
    public final BridgeCallback<Object> callback;
    public final JsDownloadParams params;

    public DownloadPermissionErrorConsumer(CommonBridgeImpl bridge, BridgeCallback<Object> callback, JsDownloadParams params) {
        this.bridge = bridge;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void accept(Throwable error) {
        bridge.sendDownloadFailure(callback, params, error.getMessage());
    }
}
