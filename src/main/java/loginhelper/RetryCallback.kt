/*
 * Turns a callback-style login request into an Observable. Success emits the result Bundle once
 * and then completes; failure ends with an error. Both are logged when a logger is given.
 */
package loginhelper

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.ObservableEmitter
import loginlog.LoginLogger
import loginrequest.LoginRequests
import pageparams.PageParams

/** Hands the outcome of a login request to the subscriber of the retried login. */
class RetryCallback(
    private val pageParams: PageParams?,
    private val requestType: Int,
    private val host: FragmentActivity?,
    private val logger: LoginLogger?,
    private val emitter: ObservableEmitter<Any>,
) : LoginRequests.Callback {
    override fun onSuccess(result: Bundle) {
        logger?.log("login request $requestType succeeded")
        emitter.onNext(result)
        emitter.onComplete()
    }

    override fun onFailure(error: Throwable) {
        logger?.log("login request $requestType failed: " + error.message)
        // tryOnError drops a failure that arrives after the subscriber has gone, rather than
        // raising it elsewhere.
        emitter.tryOnError(error)
    }
}
