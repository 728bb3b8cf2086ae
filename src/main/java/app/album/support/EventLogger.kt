/*
 * Declares the album's logging calls: plain key and value pairs, click events, show events and
 * statistics packages built from the generated client log classes.
 */
package app.album.support

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

interface EventLogger {
    fun logKeyValue(key: String, value: String)

    fun logClick(clickEvent: ClientEvent.ClickEvent)

    fun logShow(showEvent: ClientEvent.ShowEvent)

    fun logStatPackage(statPackage: ClientStat.StatPackage)
}
