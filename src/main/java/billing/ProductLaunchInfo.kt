package billing

/**
 * The product a purchase is for, with the offer wanted (base plan, tag, offer id; empty for any)
 * and the id the purchase is tagged with.
 */
class ProductLaunchInfo(
    val productId: String,
    val customUUID: String,
    val isInApp: Boolean,
    val basePlainId: String? = null,
    val tag: String? = null,
    val offerId: String? = null,
)
