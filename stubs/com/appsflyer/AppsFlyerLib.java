// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk): takes its set-up and the events it is
// handed, sending nothing.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
    }
}
