// Stand-in for the React Native container's (KRN) debug setting (off unless set).
package debug;

public final class KrnDebugConfig {
    private static final KrnDebugConfig INSTANCE = new KrnDebugConfig();
    private boolean debugEnabled;

    public static KrnDebugConfig get() {
        return INSTANCE;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public Boolean isDebugEnabled() {
        return debugEnabled;
    }
}
