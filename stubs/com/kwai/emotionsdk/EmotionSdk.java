// Stand-in for the vendor emotion SDK: told whether its emotion packages are ready to use.
package com.kwai.emotionsdk;

public final class EmotionSdk {
    private static final EmotionSdk INSTANCE = new EmotionSdk();

    public static EmotionSdk getInstance() {
        return INSTANCE;
    }

    public void setReady(boolean ready) {
    }
}
