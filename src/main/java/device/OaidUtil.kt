package device

import android.content.Context
import app.oaid.CoolpadOaidProvider
import com.velbeno.gifshow.util.rx.RxBus
import device.oaid.HonorOaidProvider
import event.OaidReadyEvent
import oaid.OaidCallback
import oaid.OaidProvider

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

    /** Asks the vendor providers in turn; the first id found (or none) ends the read. */
    @JvmStatic
    fun fetch(context: Context) {
        val providers = listOf<OaidProvider>(HonorOaidProvider(context), CoolpadOaidProvider(context))
            .filter { it.isSupported() }
        request(providers, 0)
    }

    private fun request(providers: List<OaidProvider>, index: Int) {
        if (index >= providers.size) {
            onOaidRead("")
            return
        }
        providers[index].requestOaid(object : OaidCallback {
            override fun onSuccess(oaid: String?) {
                onOaidRead(oaid)
            }

            override fun onFailure(reason: String?) {
                request(providers, index + 1)
            }
        })
    }
}
