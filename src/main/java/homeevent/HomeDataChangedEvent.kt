package homeevent

/**
 * The home data was fetched again; the home tab shows the user's current points.
 */
class HomeDataChangedEvent
