// Stand-in for the Yoda JS bridge framework's placeholder for a bridge this app does not offer.
package dynamicbridge;

import bridge.Bridge;
import bridge.BridgeParams;
import io.reactivex.Observable;

public class UnsupportedBridge implements Bridge {
    @Override
    public Observable<Object> invoke(Object webView, BridgeParams params) {
        return Observable.empty();
    }
}
