// Stand-in for React Native's instance manager: holds the React context of one running instance, the config it
// was built with and the init items run on it.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

import java.util.Collections;
import java.util.List;

import db.InitItem;
import ic.ReactInstanceConfig;

public class ReactInstanceManager {
    private final ReactContext reactContext;
    public final ReactInstanceConfig config;
    public final List<InitItem> initItems;

    public ReactInstanceManager(ReactContext reactContext) {
        this(reactContext, null, Collections.<InitItem>emptyList());
    }

    public ReactInstanceManager(ReactContext reactContext, ReactInstanceConfig config, List<InitItem> initItems) {
        this.reactContext = reactContext;
        this.config = config;
        this.initItems = initItems;
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }
}
