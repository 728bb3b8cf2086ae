// Stand-in for the KXB bundle SDK's logger (writes to the Android log).
package kxbutil

import android.util.Log

class KxbLog {
    companion object {
        @JvmStatic
        fun log(tag: String, message: String) {
            Log.i(tag, message)
        }
    }
}
