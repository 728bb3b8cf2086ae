// Stand-in for the IM SDK's signal client: its context and config (env 0 is production). No IM server here.
package com.kwai.chat.sdk.signal;

import android.content.Context;

public final class SignalClient {
    private static final SignalClient INSTANCE = new SignalClient();

    private final Config config = new Config();
    private Context context;

    public static SignalClient getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public static class Config {
        public int env;
    }
}
