package valmedex.recycle.data

import io.reactivex.functions.Function
import netmodel.Response

/**
 * Turns a reply into the pair RecycleViewDataHelper works on: the page it carries, and the reply
 * itself, which is null when the reply carried no page (nothing to cache then).
 */
class ToDataPairMapper<T> : Function<Response<T>, Pair<T?, Response<T>?>> {
    override fun apply(response: Response<T>): Pair<T?, Response<T>?> {
        val body = response.body()
        return Pair(body, if (body != null) response else null)
    }
}
