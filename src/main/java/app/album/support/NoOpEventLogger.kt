/*
 * Implements EventLogger with empty bodies, so every key value, click, show and statistics call
 * returns at once and nothing is stored or sent.
 */
package app.album.support

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

class NoOpEventLogger : EventLogger {
    override fun logKeyValue(key: String, value: String) {
    }

    override fun logClick(clickEvent: ClientEvent.ClickEvent) {
    }

    override fun logShow(showEvent: ClientEvent.ShowEvent) {
    }

    override fun logStatPackage(statPackage: ClientStat.StatPackage) {
    }
}
