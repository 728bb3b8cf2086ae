// Stand-in for the vendor analytics tracker (com.kwai.kling.track): remembers the current page name only.
package com.kwai.kling.track

object GeneralTracker {
    @JvmStatic
    var currentPage: String = ""
        private set

    @JvmStatic
    fun setCurrentPage(pageName: String) {
        currentPage = pageName
    }
}
