// Stand-in for the vendor remote switch-config SDK: no remote config reaches this app, so every key answers its
// default.
package com.kwai.sdk.switchconfig;

import java.lang.reflect.Type;

public final class SwitchConfigManager {
    private static final SwitchConfigManager INSTANCE = new SwitchConfigManager();

    public static SwitchConfigManager getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(String key, Type type, T defaultValue) {
        return defaultValue;
    }
}
