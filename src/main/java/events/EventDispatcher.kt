package events

import org.greenrobot.eventbus.EventBus

/** Posts app events to their @Subscribe receivers (registered through bus.EventBusHelper). */
class EventDispatcher private constructor() {

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    companion object {
        private val INSTANCE = EventDispatcher()

        @JvmStatic
        fun instance(): EventDispatcher = INSTANCE
    }
}
