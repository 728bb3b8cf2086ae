/*
 * Success builds a JsFuzzyLocationResult with result 1 and rounded coordinates. An error forwards
 * the message with the mapped code. Start and finish do nothing.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.kwai.bridge.common.CommonBridgeImpl;

import bridgeapi.BridgeCallback;
import jsbeans.JsFuzzyLocationResult;
import locationcallback.LocationCallback;
import locationmodel.LocationInfo;

/**
 * Answers a page's coarse location request: the place to two decimals (about a kilometre), or the
 * error with its code mapped by CommonBridgeImpl.mapLocationErrorCode.
 */
public final class FuzzyLocationCallback implements LocationCallback {
    public final CommonBridgeImpl bridge;
    public final BridgeCallback<JsFuzzyLocationResult> callback;

    public FuzzyLocationCallback(CommonBridgeImpl bridge, BridgeCallback<JsFuzzyLocationResult> callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    /**
     * The updated flag is ignored, so updated and non-updated fixes are answered alike.
     */
    @Override
    public void onLocationSuccess(boolean updated, @NonNull LocationInfo locationInfo) {
        JsFuzzyLocationResult result = new JsFuzzyLocationResult();
        result.mResult = 1;
        // Scale by 100, round, then divide by 100.0: 39.9876 becomes 3998.76, rounds to 3999,
        // giving 39.99.
        result.latitude = Math.round(locationInfo.latitude * 100) / 100.0;
        result.longitude = Math.round(locationInfo.longitude * 100) / 100.0;
        callback.onSuccess(result);
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(bridge.mapLocationErrorCode(code), message, null);
    }

    @Override
    public void onFinish() {
    }
}
