// Stand-in for the React Native container's (KRN) bridge reply channel to JS.
package krnbridge;

import android.os.Bundle;

public interface BridgeCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message, Bundle extra);
}
