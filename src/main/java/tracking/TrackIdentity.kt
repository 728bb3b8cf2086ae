package tracking

/** The ids every tracked event is tied to. */
object TrackIdentity {
    @JvmStatic
    var deviceId: String = ""
        private set

    @JvmStatic
    fun setDeviceId(id: String?) {
        deviceId = id ?: ""
    }
}
