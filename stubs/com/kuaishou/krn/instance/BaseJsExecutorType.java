// Stand-in for the React Native container's (KRN) JS engine kinds.
package com.kuaishou.krn.instance;

public class BaseJsExecutorType {
    public enum Type {
        V8_JIT,
        V8_LITE
    }
}
