package retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: tries again up to [maxRetries] times, [delayMillis] after each failure, then
 * passes the last failure on.
 */
class RetryWithDelay(private val maxRetries: Int, private val delayMillis: Long) :
    Function<Observable<Throwable>, ObservableSource<*>> {

    private var retries = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        return errors.flatMap { error ->
            if (++retries <= maxRetries) {
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Long>(error)
            }
        }
    }
}
