package app.events

/** Posted when the signed-in user's profile has been refreshed. */
class RefreshEvent
