// Stand-in for React Native's context of one instance. There is no JS engine here: the events sent to JS are
// kept in `events` (name, then payload), and the native modules are the two the app asks for.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.deviceinfo.DeviceInfoModule;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<Object[]> events = new ArrayList<>();
    private final UIManagerModule uiManager = new UIManagerModule();
    private final DeviceInfoModule deviceInfo = new DeviceInfoModule(this);
    private boolean active = true;

    public ReactContext(Context base) {
        super(base);
    }

    public boolean hasActiveCatalystInstance() {
        return active;
    }

    public void destroy() {
        active = false;
    }

    @SuppressWarnings("unchecked")
    public <T> T getNativeModule(Class<T> moduleClass) {
        if (moduleClass == UIManagerModule.class) {
            return (T) uiManager;
        }
        if (moduleClass == DeviceInfoModule.class) {
            return (T) deviceInfo;
        }
        return null;
    }

    /** Delivers an event to JS. */
    public void emit(String eventName, Object data) {
        events.add(new Object[] {eventName, data});
    }
}
