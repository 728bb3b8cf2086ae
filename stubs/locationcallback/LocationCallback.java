// Stand-in for the vendor location SDK's answer to a location request.
package locationcallback;

import androidx.annotation.NonNull;

import locationmodel.LocationInfo;

public interface LocationCallback {
    void onStart();

    void onLocationSuccess(boolean updated, @NonNull LocationInfo locationInfo);

    void onError(int code, String message);

    void onFinish();
}
