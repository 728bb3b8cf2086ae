// Stand-in for the React Native container's (KRN) cache of remote settings. No remote settings reach the app, so
// the cache stays empty and reset has nothing to drop.
package krnconfig;

public final class KrnConfigCache {
    private KrnConfigCache() {
    }

    public static void reset() {
    }
}
