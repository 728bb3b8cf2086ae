// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx), which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds its fields as given, unlike Play Billing, whose Purchase parses them from the purchase
 * JSON and signature.
 */
public class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final List<String> products;
    private final AccountIdentifiers accountIdentifiers;
    private final boolean acknowledged;

    Purchase(String orderId, String purchaseToken, List<String> products, AccountIdentifiers accountIdentifiers, boolean acknowledged) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = products;
        this.accountIdentifiers = accountIdentifiers;
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
