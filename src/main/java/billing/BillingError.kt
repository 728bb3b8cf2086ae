package billing

/** What the payment page is told of a failed purchase: its order, if one was made. */
class BillingError(val orderId: String)
