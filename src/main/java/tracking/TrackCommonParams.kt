package tracking

import appenv.AppContextHolder
import com.kwai.framework.model.user.QCurrentUser

/** Parameters of the app's own tracked events: device, channel, version and (if logged in) user. */
object TrackCommonParams {
    @JvmStatic
    fun get(): Map<String, Any> = HashMap<String, Any>().apply {
        put("did", TrackIdentity.deviceId.ifEmpty { AppContextHolder.DEVICE_ID })
        put("channel", AppContextHolder.CHANNEL)
        put("app_version", AppContextHolder.versionName)
        if (QCurrentUser.me().isLogined) {
            put("uid", QCurrentUser.me().id)
        }
    }
}
