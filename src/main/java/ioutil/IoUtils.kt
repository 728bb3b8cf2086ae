package ioutil

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /** Closes [closeable] if there is one, ignoring a failure to close. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
