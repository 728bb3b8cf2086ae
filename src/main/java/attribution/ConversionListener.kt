/*
 * Logs each of the four AppsFlyer attribution callbacks under one tag: install conversion data,
 * open attribution and their two failures. Nothing else is done with the data.
 */
package attribution

import com.appsflyer.AppsFlyerConversionListener
import com.velbeno.utility.KLogger

/** Receives the install attribution from AppsFlyer and logs it. */
class ConversionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: Map<String, Any>?) {
        // A null map or error is logged as the text null.
        KLogger.info("ConversionListener", "conversion: $data")
    }

    override fun onConversionDataFail(error: String?) {
        KLogger.info("ConversionListener", "conversion failed: $error")
    }

    override fun onAppOpenAttribution(data: Map<String, String>?) {
        KLogger.info("ConversionListener", "open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        KLogger.info("ConversionListener", "attribution failed: $error")
    }
}
