// Stand-in for the Yoda JS bridge framework's dynamic bridge: takes the raw JSON text and answers a result code.
package dynamicbridge;

import bridge.Bridge;
import bridge.BridgeParams;
import io.reactivex.Observable;

public abstract class DynamicBridge implements Bridge {
    public abstract Observable<BridgeResult> call(Object webView, String data);

    @Override
    public Observable<Object> invoke(Object webView, BridgeParams params) {
        return call(webView, params.data).cast(Object.class);
    }
}
