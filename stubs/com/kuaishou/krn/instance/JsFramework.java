// Stand-in for the React Native container's (KRN) bundle frameworks.
package com.kuaishou.krn.instance;

public enum JsFramework {
    REACT,
    VUE
}
