package status

/** The user's task list changed in a way that needs a full reload of the assets page. */
class TaskResetEvent
