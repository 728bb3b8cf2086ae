package billing

/** The payment page's side of a purchase: told how it ends, and of steps that fail on the way. */
interface BillingTracker {
    fun onSuccess()

    fun onCancel()

    fun onError(code: Int)

    fun onError(code: Int, message: String, error: BillingError)

    fun track(code: Int, message: String)
}
