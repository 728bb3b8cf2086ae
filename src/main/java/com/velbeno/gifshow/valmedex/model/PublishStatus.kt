package com.velbeno.gifshow.valmedex.model

/** Publish state of a work; desc is the text of the server's "publishStatus" field. */
enum class PublishStatus(val desc: String) {
    PUBLISHED("PUBLISHED"),
    PENDING_REVIEW("PENDING_REVIEW"),
    REVIEW_FAILED("REVIEW_FAILED"),
    UNPUBLISHED("UNPUBLISHED")
}
