// Stand-in for the vendor location SDK's city manager: a request with its own
// permission dialog (no dialog can be shown here, so it is the plain request).
package com.kwai.framework.location;

import location.LocationHelper;
import locationcallback.LocationCallback;
import locationdialog.LocationDialogOptions;

public class CurrentLocationCityManager {
    private static final CurrentLocationCityManager INSTANCE = new CurrentLocationCityManager();

    public static CurrentLocationCityManager getInstance() {
        return INSTANCE;
    }

    public void requestLocationWithCustomDialog(String biz, String title, String content, String scene,
                                                LocationCallback callback, LocationDialogOptions options) {
        LocationHelper.requestLocation(biz, scene, scene, biz, false, callback);
    }
}
