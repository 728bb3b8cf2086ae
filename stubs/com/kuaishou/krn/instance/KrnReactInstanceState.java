// Stand-in for the React Native container's (KRN) states of a React instance, in the order an instance goes
// through them.
package com.kuaishou.krn.instance;

public enum KrnReactInstanceState {
    LOADING,
    READY,
    DESTROYED;

    public boolean isAtMost(KrnReactInstanceState other) {
        return ordinal() <= other.ordinal();
    }
}
