package com.velbeno.gifshow.valmedex.common.event

/** Outcome of a payment on the pay page: result 1 is paid. */
class ValmeDexPayResult(var result: Int = 0)
