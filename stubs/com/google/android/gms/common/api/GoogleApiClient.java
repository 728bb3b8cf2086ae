// Stands for Google Play services (com.google.android.gms:play-services-base, not on Maven Central):
// the client that pending results are bound to. No member of it is called here.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
