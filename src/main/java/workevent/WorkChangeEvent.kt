package workevent

/** Tells lists that a work changed: the feed's star or unstar of a like list's work (one event under two names). */
typealias WorkChangeEvent = likelist.LikeChangeEvent
