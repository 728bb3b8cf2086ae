package device

import com.velbeno.gifshow.util.rx.RxBus
import event.OaidReadyEvent

/** The device's OAID (advertising id of Chinese vendors), empty until read or where there is none. */
object OaidUtil {
    @Volatile
    private var oaid: String? = null

    @JvmStatic
    fun getOAID(): String = oaid ?: ""

    @JvmStatic
    fun isRead(): Boolean = oaid != null

    /** Called with the provider's answer (null or empty when the device has none). */
    @JvmStatic
    fun onOaidRead(value: String?) {
        oaid = value ?: ""
        RxBus.INSTANCE.post(OaidReadyEvent())
    }
}
