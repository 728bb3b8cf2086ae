package com.velbeno.gifshow.valmedex.detail.component

/**
 * Shared stateless callback for places that need a String consumer but no action.
 */
object NoOpStringConsumer : Function1<String, Unit> {
    // Ignores the given value
    override fun invoke(value: String) {

    }
}
