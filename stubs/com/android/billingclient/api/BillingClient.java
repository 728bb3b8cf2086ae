// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx), which no registry here serves.
// Play is never reachable: the client never gets ready and every purchase answers "billing unavailable".
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    static final BillingResult UNAVAILABLE = new BillingResult(3, "Google Play Billing is not available");

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(UNAVAILABLE);
    }

    public void endConnection() {
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return UNAVAILABLE;
    }

    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
