// Stand-in for the Yoda JS bridge framework's bridge: one native function that JS can call.
package bridge;

import io.reactivex.Observable;

public interface Bridge {
    Observable<Object> invoke(Object webView, BridgeParams params);
}
