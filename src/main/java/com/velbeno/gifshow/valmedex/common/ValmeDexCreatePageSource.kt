package com.velbeno.gifshow.valmedex.common

/** Where the create page was opened from; its name is sent as the "source" param. */
enum class ValmeDexCreatePageSource {
    Feed, HomeBottom, MyAssets, Publish, Home
}
