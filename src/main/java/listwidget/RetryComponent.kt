package listwidget

import component.BaseCardData
import component.Callbacks

class RetryComponent {
    /** Tells the registered listeners when the user asks to load the list again. */
    class RetryHelper : BaseCardData() {
        private val listeners = ArrayList<Callbacks.LoadListener>()

        fun register(listener: Callbacks.LoadListener) {
            listeners.add(listener)
        }

        fun retry() {
            listeners.forEach { it.onTrigger() }
        }
    }
}
