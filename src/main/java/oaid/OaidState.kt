package oaid

import device.OaidUtil

/** Whether the OAID read has finished. */
object OaidState {
    @JvmStatic
    fun isReady(): Boolean = OaidUtil.isRead()
}
