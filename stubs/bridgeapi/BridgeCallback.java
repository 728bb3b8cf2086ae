// Stand-in for the Yoda JS bridge framework's reply channel to JS.
package bridgeapi;

import android.os.Bundle;

public interface BridgeCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message, Bundle extra);
}
