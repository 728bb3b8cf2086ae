package event

/** Tells the Me tab's published page to reload when it is shown next. */
class RefreshPageEvent
