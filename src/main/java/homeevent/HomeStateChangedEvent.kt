package homeevent

/**
 * The user's state changed (for example a purchase); the home tab fetches the membership again.
 */
class HomeStateChangedEvent
