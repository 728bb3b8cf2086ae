/*
 * Handles a back tap on the feed title: if the fullscreen LiveData is true it turns fullscreen
 * off, otherwise it finishes the activity, and in both cases it then runs the model's
 * pendingCallback if one is set.
 */
package valmedex.feed.workitem

import android.view.View
import component.Callbacks

class BackClickListener<T>(
    private val model: FeedTitlePresenter.FeedTitleBizModel,
    private val presenter: FeedTitlePresenter
) : Callbacks.ActionListener<View> {

    override fun onAction(targetView: View) {
        if (model.fullscreenLiveData.value == true) {
            model.fullscreenLiveData.value = false
        } else {
            presenter.activity?.finish()
        }
        model.pendingCallback?.onAction(targetView)
    }
}
