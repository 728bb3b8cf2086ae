// Stand-in for React Native's instance manager: holds the React context of one running instance.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

import java.util.Collections;
import java.util.List;

import krnmanager.InitItem;
import reactinstance.ReactInstanceConfig;

public class ReactInstanceManager {
    private final ReactContext reactContext;

    public ReactInstanceManager(ReactContext reactContext) {
        this(reactContext, null, Collections.<InitItem>emptyList());
    }

    public ReactInstanceManager(ReactContext reactContext, ReactInstanceConfig config, List<InitItem> initItems) {
        this.reactContext = reactContext;
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }
}
