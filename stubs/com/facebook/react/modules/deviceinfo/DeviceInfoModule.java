// Stand-in for React Native's device-info module: tells JS that the screen dimensions changed.
package com.facebook.react.modules.deviceinfo;

import com.facebook.react.bridge.ReactContext;

public class DeviceInfoModule {
    private final ReactContext reactContext;

    public DeviceInfoModule(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void emitUpdateDimensionsEvent() {
        reactContext.emit("didUpdateDimensions", null);
    }
}
