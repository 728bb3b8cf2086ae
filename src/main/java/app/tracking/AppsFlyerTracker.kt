/*
 * Sends named events through AppsFlyer with the application context. baseParams returns a new
 * mutable map holding the device id, which a caller extends and passes to logEvent.
 */
package app.tracking

import appenv.AppContextHolder
import com.appsflyer.AppsFlyerLib

/** Sends in-app events to the attribution SDK (AppsFlyer). */
object AppsFlyerTracker {
    @JvmStatic
    fun baseParams(): MutableMap<String, Any> = HashMap<String, Any>().apply {
        put("af_device_id", AppContextHolder.DEVICE_ID)
    }

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(AppContextHolder.getAppContext(), name, params)
    }
}
