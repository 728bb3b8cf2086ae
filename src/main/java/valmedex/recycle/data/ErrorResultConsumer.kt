package valmedex.recycle.data

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting load with null when the call failed. */
class ErrorResultConsumer<T>(private val cont: Continuation<T?>) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        cont.resume(null)
    }
}
