package com.velbeno.gifshow.valmedex.common.type

/** Whether a work is downloaded with the app's watermark or without it (members only). */
enum class ValmeDexDownloadType {
    WITH_WATERMARKED,
    NO_WATERMARKED
}
