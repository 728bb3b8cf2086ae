// Stand-in for the vendor analytics tracker (com.kwai.kling.track): remembers the current page name and records
// the events it is handed (name and parameters) in memory.
package com.kwai.kling.track

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

object GeneralTracker {
    @JvmStatic
    var currentPage: String = ""
        private set

    @JvmStatic
    fun setCurrentPage(pageName: String) {
        currentPage = pageName
    }

    enum class PurchaseType { Plan, InspirationCredits }

    class Event(val name: String, val params: Map<String, Any?>)

    @JvmStatic
    val events: MutableList<Event> = CopyOnWriteArrayList()

    @JvmStatic
    fun logEvent(name: String, activity: Activity?, params: Map<String, Any?>) {
        events.add(Event(name, params))
    }

    @JvmStatic
    fun logClickEvent(name: String, activity: Activity?) {
        events.add(Event(name, mapOf("page" to currentPage)))
    }

    @JvmStatic
    @JvmOverloads
    fun logDownloadResult(workId: Any?, success: Boolean, extra: String? = null) {
        events.add(Event("DOWNLOAD_RESULT", mapOf("work_id" to workId, "success" to success, "extra" to extra)))
    }

    @JvmStatic
    fun trackLikeClick(activity: Activity?, tabType: String?, index: Int, type: String?, taskId: String?, workId: Any?, likeNum: Any?) {
        events.add(Event("LIKE", mapOf("tab_type" to tabType, "rank" to index, "type" to type, "task_id" to taskId, "work_id" to workId, "like_num" to likeNum)))
    }

    @JvmStatic
    fun trackCardClick(activity: Activity?, tabType: String?, index: Int, type: String?, taskId: String?, workId: Any?, likeNum: Any?) {
        events.add(Event("CARD", mapOf("tab_type" to tabType, "rank" to index, "type" to type, "task_id" to taskId, "work_id" to workId, "like_num" to likeNum)))
    }

    @JvmStatic
    fun trackDeepLinkOpen() {
        events.add(Event("DEEP_LINK_OPEN", emptyMap()))
    }

    @JvmStatic
    fun reportClipboardShareOpen() {
        events.add(Event("CLIPBOARD_SHARE_OPEN", emptyMap()))
    }
}
