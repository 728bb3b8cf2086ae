// Stand-in for the vendor location SDK's converter of a location into the bridge's answer to a page.
package converter;

import jsbeans.JsLocationResult;
import locationmodel.LocationInfo;

public final class LocationConverter {
    private LocationConverter() {
    }

    public static JsLocationResult toJsLocation(LocationInfo info) {
        JsLocationResult result = new JsLocationResult();
        result.mResult = 1;
        result.latitude = info.latitude;
        result.longitude = info.longitude;
        return result;
    }
}
