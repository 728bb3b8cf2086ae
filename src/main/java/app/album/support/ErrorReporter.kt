/*
 * Declares three ways to report a throwable: on its own, with a tag and message, or together with
 * a Context.
 */
package app.album.support

import android.content.Context

interface ErrorReporter {
    fun reportThrowable(throwable: Throwable)

    fun reportWithTag(tag: String, message: String, throwable: Throwable)

    fun reportWithContext(throwable: Throwable, context: Context)
}
