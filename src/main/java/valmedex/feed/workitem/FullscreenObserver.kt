package valmedex.feed.workitem

import androidx.lifecycle.Observer
import valmedex.ui.bindings.PageTitleComponent

/**
 * Mirrors the fullscreen flag onto the header model. Entering fullscreen also clears the header
 * content and actions.
 */
class FullscreenObserver<T>(
    private val playbackState: PageTitleComponent.PageTitleModel,
    private val owner: FeedBottomInfoPresenterFactory
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            playbackState.setFullscreenActive(true)
            playbackState.content = null
            playbackState.actions.clear()
        } else {
            playbackState.setFullscreenActive(false)
        }
        val currentItemPresenter = owner
        val model = currentItemPresenter.bizModel as FeedBottomInfoPresenterFactory.FeedBottomInfoBizModel
        // The back callback is removed only when the model is marked fullscreen but live data has
        // already switched back to false.
        if (!model.fullscreenActive || model.fullscreenLiveData.value == true) {
            (model.headerModel as PageTitleComponent.PageTitleModel).setActionCallback(
                BackClickListener<Any>(
                    model,
                    currentItemPresenter
                )
            )
        } else {
            (model.headerModel as PageTitleComponent.PageTitleModel).setActionCallback(null)
        }

        // Notified once, after both the flag and the callback are updated.
        playbackState.notifyChanged()
    }
}
