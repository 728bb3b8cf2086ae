// Stand-in for the vendor analytics tracker (com.kwai.kling.track): remembers the current page name, the last click
// and custom event and how many deep-link and clipboard-share opens it was told of.
package com.kwai.kling.track

import android.app.Activity

object GeneralTracker {
    @JvmStatic
    var currentPage: String = ""
        private set

    @JvmStatic
    fun setCurrentPage(pageName: String) {
        currentPage = pageName
    }

    @JvmStatic
    var lastClickEvent: String = ""
        private set

    @JvmStatic
    fun logClickEvent(name: String, activity: Activity) {
        lastClickEvent = name
    }

    @JvmStatic
    var deepLinkOpens: Int = 0
        private set

    @JvmStatic
    var clipboardShareOpens: Int = 0
        private set

    @JvmStatic
    fun trackDeepLinkOpen() {
        deepLinkOpens++
    }

    @JvmStatic
    fun reportClipboardShareOpen() {
        clipboardShareOpens++
    }

    @JvmStatic
    var lastEvent: String = ""
        private set

    @JvmStatic
    fun logEvent(name: String, activity: Activity, params: Map<String, Any?>) {
        lastEvent = name
    }
}
