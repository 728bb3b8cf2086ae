// Stand-in for the outside analytics SDK (analytics.Analytics): keeps the events it is handed in memory, sends nothing.
package analytics

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event log: events (show, click and plain ones) with their page and parameters, kept in
 * memory in the order they happened.
 */
object Analytics {

    class Event(val type: String, val name: String, val page: String?, val params: Map<String, Any?>)

    @JvmStatic
    val events: MutableList<Event> = CopyOnWriteArrayList()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?>, activity: Activity? = null) {
        events.add(Event("EVENT", name, activity?.javaClass?.simpleName, params))
    }

    @JvmStatic
    fun logEvent(activity: Activity?, name: String, params: Map<String, Any?>) {
        logEvent(name, params, activity)
    }

    @JvmStatic
    fun logShow(name: String, params: Map<String, Any?>) {
        events.add(Event("SHOW", name, null, params))
    }

    @JvmStatic
    fun logShowEvent(name: String, params: Map<String, Any?>) {
        logShow(name, params)
    }

    @JvmStatic
    fun track(name: String, params: Map<String, Any?>) {
        logShow(name, params)
    }

    @JvmStatic
    fun logClick(activity: Activity?, name: String, page: String?, params: Map<String, Any?>) {
        events.add(Event("CLICK", name, page, params))
    }

    @JvmStatic
    fun logClickEvent(activity: Activity?, name: String, page: String?, params: Map<String, Any?>) {
        logClick(activity, name, page, params)
    }
}
