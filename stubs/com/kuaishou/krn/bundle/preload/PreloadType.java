// Stand-in for the React Native container's (KRN) kinds of bundle preloading.
package com.kuaishou.krn.bundle.preload;

public enum PreloadType {
    NORMAL,
    GENERATE_CODE_CACHE
}
