package component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import valmedex.component.event.ComponentEvent
import valmedex.component.event.ComponentListener

/**
 * Base of the models that cards bind.
 */
open class BaseCardData : Callbacks() {

    private val registeredTypes = ArrayList<Class<*>>()
    private val eventListeners = ArrayList<Pair<Class<*>, ComponentListener>>()
    private val changes = MutableLiveData(0)

    /** Lets events of [type] (and its subtypes) be dispatched from this model. */
    fun register(type: Class<out ComponentEvent>) {
        registeredTypes.add(type)
    }

    fun addEventListener(type: Class<out ComponentEvent>, listener: ComponentListener) {
        eventListeners.add(type to listener)
    }

    /** Hands [event] to the listeners of its type; an event of a type never registered is dropped. */
    fun dispatch(event: ComponentEvent) {
        if (registeredTypes.none { it.isInstance(event) }) return
        eventListeners.filter { it.first.isInstance(event) }.forEach { it.second.onEvent(event) }
    }

    /** Bumped by notifyChanged: the card showing this model binds it again. */
    fun changes(): LiveData<Int> = changes

    fun notifyChanged() {
        changes.value = (changes.value ?: 0) + 1
    }
}
