// Stand-in for the React Native container's (KRN) log settings: the app's log listener.
package krnconfig;

import listener.Listener;

public final class KrnLogConfig {
    public static Listener listener;

    private KrnLogConfig() {
    }
}
