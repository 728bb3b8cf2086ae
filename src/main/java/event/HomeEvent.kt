package event

/**
 * Something on the home tab changed (for example a task was submitted); the home cards load their
 * data again.
 */
class HomeEvent
