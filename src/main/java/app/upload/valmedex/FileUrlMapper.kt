/*
 * Maps a file URL to the service's verify-upload call, scheduled on io but not yet subscribed.
 */
package app.upload.valmedex

import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object FileUrlMapper : Function<String, Any> {
    override fun apply(fileUrl: String): Any {
        return ValmedexApiFactory.getService().verifyVideoUpload(fileUrl)
            .subscribeOn(Schedulers.io());
    }
}
