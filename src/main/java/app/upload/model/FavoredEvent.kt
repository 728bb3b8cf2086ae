package app.upload.model

/** Posted when a work set was favored or unfavored on its detail page; position is its row in the list it came from. */
class FavoredEvent {
    var favored: Boolean = false
    var position: Int = 0
    var taskId: Long = 0
}
