package feedlist

import app.upload.valmedex.ValmedexApiFactory
import component.Callbacks
import rx.error.ResultUnwrapper

/**
 * Loads one skit by id (app/skit/query) and shows it as the feed; the loading state shows
 * meanwhile. [callback] hears whether it worked.
 */
class LoadSkitTask(
    private val viewModel: KLingFeedViewModel,
    private val skitId: String,
    private val callback: Callbacks.ResultCallback<Boolean>?
) {
    suspend operator fun invoke() {
        loadOne(viewModel, callback) {
            ValmedexApiFactory.getService().querySkit(skitId).map(ResultUnwrapper()).blockingFirst().data
        }
    }
}
