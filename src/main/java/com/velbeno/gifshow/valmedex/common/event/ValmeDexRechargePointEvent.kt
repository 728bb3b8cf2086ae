package com.velbeno.gifshow.valmedex.common.event

/** Posted when a points payment ends: the points given and the price line of the package. */
class ValmeDexRechargePointEvent(
    var payResult: ValmeDexPayResult? = null,
    var payload: Payload? = null
) {
    class Payload(
        var giftPoint: Int = 0,
        var secondLineText: String = ""
    )
}
