package feedlist

import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.error.ResultUnwrapper

/**
 * Loads one work by id (app/works/query) and shows it as the feed; the loading state shows
 * meanwhile. [callback] hears whether it worked.
 */
class LoadWorkTask(
    private val viewModel: KLingFeedViewModel,
    private val workId: String,
    private val callback: Callbacks.ResultCallback<Boolean>?
) {
    suspend operator fun invoke() {
        loadOne(viewModel, callback) {
            ValmedexApiFactory.getService().queryWork(workId).map(ResultUnwrapper()).blockingFirst().data
        }
    }
}

internal suspend fun loadOne(
    viewModel: KLingFeedViewModel,
    callback: Callbacks.ResultCallback<Boolean>?,
    query: () -> ValmeDexSkitWorkMixData?
) {
    viewModel.loadingState().isShowing = true
    val item = try {
        withContext(Dispatchers.IO) { query() }
    } catch (e: Exception) {
        null
    }
    // A reset while loading drops the answer.
    if (!viewModel.loadingState().isShowing) return
    viewModel.loadingState().isShowing = false
    if (item != null) {
        viewModel.getFeedListModel().setDataList(viewModel.getFeedListModel().getDataList() + item)
    }
    callback?.onResult(item != null)
}
