package imageurl

import android.net.Uri

object ImageUrlFormatter {
    /**
     * The address of [url] asking the image host for a copy that fits [width] x [height] pixels;
     * an empty address stays empty.
     */
    @JvmStatic
    fun resize(width: Int, height: Int, url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .build().toString()
    }
}
