package likelist

/**
 * A work of the like list was starred or unstarred from the feed, at [position] of the list.
 */
class LikeChangeEvent {
    var workId: String = ""
    var starred = false
    var position = 0
}
