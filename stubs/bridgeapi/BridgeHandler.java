// Stand-in for the Yoda JS bridge framework's handler of one bridge call.
package bridgeapi;

import invocation.BridgeContext;

public interface BridgeHandler<T> {
    void handle(BridgeContext bridgeContext, T data, BridgeCallback<T> callback);
}
