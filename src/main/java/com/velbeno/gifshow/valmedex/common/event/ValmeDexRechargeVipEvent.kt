package com.velbeno.gifshow.valmedex.common.event

/** Posted when a membership payment ends, with what was bought. */
class ValmeDexRechargeVipEvent(
    var payResult: ValmeDexPayResult? = null,
    var payload: Payload? = null
) {
    class Payload(
        var membershipType: String = "",
        var firstDiscount: Boolean = false,
        var firstPrice: Double = 0.0,
        var price: Double = 0.0
    )
}
