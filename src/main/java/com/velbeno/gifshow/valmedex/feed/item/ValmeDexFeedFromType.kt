package com.velbeno.gifshow.valmedex.feed.item

/**
 * Which list a full-screen feed was opened from.
 */
enum class ValmeDexFeedFromType {
    NONE,
    HOME_LIST,
    MY_LIKE_LIST
}
