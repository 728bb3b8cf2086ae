package event

/** Tells pages that show works that a work's status changed. */
class WorkStatusEvent
