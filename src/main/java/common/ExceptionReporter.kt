package common

import android.util.Log

/** Records an exception that was caught and dealt with, in the app's log. */
object ExceptionReporter {
    private const val TAG = "ExceptionReporter"

    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
