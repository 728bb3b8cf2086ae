package app.url

import android.net.Uri

object UrlHelper {
    /** The last path segment of [url] (its file name), or "" when it has none. */
    @JvmStatic
    fun fileNameOf(url: String): String = Uri.parse(url).lastPathSegment ?: ""
}
