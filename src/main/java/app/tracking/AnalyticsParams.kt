/*
 * Builds a new Bundle on each call with the device id, channel and version name from
 * AppContextHolder, so callers can add event fields to it.
 */
package app.tracking

import android.os.Bundle
import appenv.AppContextHolder

/** Parameters every analytics event carries. */
object AnalyticsParams {
    @JvmStatic
    fun baseBundle(): Bundle = Bundle().apply {
        putString("device_id", AppContextHolder.DEVICE_ID)
        putString("channel", AppContextHolder.CHANNEL)
        putString("app_version", AppContextHolder.versionName)
    }
}
