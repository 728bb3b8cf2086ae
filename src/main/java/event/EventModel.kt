package event

/** An app event handed to every init module. */
open class EventModel
