// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions, served by JitPack only, not by
// Maven Central): the answer to one runtime permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.granted = granted;
    }
}
