package event

/** Tells lists to load again from their first page. */
class LoadStateEvent
