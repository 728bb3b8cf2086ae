package app.store

/** Names of the files the app keeps. */
object NameHelper {
    /**
     * The local name of the file behind [url]: [fileName] prefixed with a key of the whole URL, so that
     * files of the same name from different URLs don't overwrite each other.
     */
    @JvmStatic
    fun buildName(url: String, fileName: String): String =
        Integer.toHexString(url.hashCode()) + "_" + fileName
}
