package com.velbeno.gifshow.widget.popup

/** How a dialog enters the screen: the default is centred and dims what lies behind. */
enum class KwaiDialogOption(val dimBehind: Boolean) {
    DEFAULT(true)
}
