// Stand-in for the KXB bundle SDK's log tag.
package kxbutil

object LogTags {
    @JvmStatic
    fun get(): String = "Kxb"
}
