package event

/** Tells lists that their content was cleared. */
class ClearEvent
