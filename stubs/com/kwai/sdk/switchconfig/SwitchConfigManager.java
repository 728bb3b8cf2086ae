// Stand-in for the vendor's remote switch config SDK. No remote config reaches this app, so every switch
// answers the default its caller gives.
package com.kwai.sdk.switchconfig;

import java.lang.reflect.Type;

public class SwitchConfigManager {
    private static final SwitchConfigManager INSTANCE = new SwitchConfigManager();

    public static SwitchConfigManager getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(String key, Type type, T defaultValue) {
        return defaultValue;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return defaultValue;
    }
}
