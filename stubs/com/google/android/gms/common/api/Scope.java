// Stands for Google Play services (com.google.android.gms:play-services-basement, not on Maven Central):
// an OAuth scope; ScopeCreator builds it from a parcel.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(int versionCode, String scopeUri) {
    }
}
