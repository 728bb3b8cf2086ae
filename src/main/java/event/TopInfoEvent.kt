package event

/**
 * The switches behind the home header's entrances changed; the header shows or hides them again.
 */
class TopInfoEvent
