/*
 * Receives jank stack traces and extra data but does nothing with them.
 */
package app.jank.report

import jankmonitor.JankExtra
import jankmonitor.JankListener
import org.json.JSONArray

class EmptyJankListener : JankListener {

    companion object {
    }

    override fun onStackTrace(stackTrace: JSONArray, jankExtra: JankExtra) {

    }

}
