package event

/** Asks the Me tab's published page to clear its list and go to the home tab. */
class HomeRedirectEvent
