package valmedex.component.event

/**
 * Told of the events a card model dispatches, for the event types it was added for.
 */
fun interface ComponentListener {
    fun onEvent(event: ComponentEvent)
}
