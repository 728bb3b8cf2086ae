package com.velbeno.gifshow.valmedex.net

object ValmeDexSkitVideoUploadUtil {
    /**
     * Carries only a message, with no cause attached.
     */
    class UploadFailedException(message: String) : Exception(message)

}
