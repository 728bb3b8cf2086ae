// Stand-in for the Yoda JS bridge framework's reply channel as the bridge modules name it.
package bridge;

import bridgeapi.BridgeCallback;

public interface JsCallback<T> extends BridgeCallback<T> {
}
