package userworks

import io.reactivex.functions.Consumer

/** A profile that fails to load leaves the page without the user's name. */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
