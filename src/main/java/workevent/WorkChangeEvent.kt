package workevent

/** Tells lists that a work changed. */
class WorkChangeEvent
