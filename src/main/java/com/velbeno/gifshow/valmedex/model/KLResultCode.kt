package com.velbeno.gifshow.valmedex.model

/** Result codes of the server's replies (the status field). */
enum class KLResultCode(val code: Int) {
    SUCCESS(200)
}
