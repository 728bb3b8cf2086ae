/*
 * Results implementing this are released by ResultCallbacks when they fail.
 */
package com.google.android.gms.common.api;

public interface Releasable {
    void release();
}
