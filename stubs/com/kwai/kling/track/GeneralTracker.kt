// Stand-in for the vendor analytics tracker (com.kwai.kling.track): remembers the current page name and
// the last click event only.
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
}
