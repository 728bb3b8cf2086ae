package bus

import org.greenrobot.eventbus.EventBus

/**
 * Registers objects with @Subscribe methods on the default greenrobot EventBus, once each.
 */
object EventBusHelper {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
