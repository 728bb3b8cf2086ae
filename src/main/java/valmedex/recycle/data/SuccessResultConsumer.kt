package valmedex.recycle.data

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting load with the page of the reply (null when there is none). */
class SuccessResultConsumer<T>(private val cont: Continuation<T?>) : Consumer<Pair<T?, Any?>> {
    override fun accept(pair: Pair<T?, Any?>) {
        cont.resume(pair.first)
    }
}
