package event

/**
 * The switches behind the home header's entrances changed: posted by the profile refresh once it has
 * stored the user's features; the header shows or hides them again.
 */
class TopInfoEvent
