/*
 * Updates the page title model when the fullscreen flag changes. Entering fullscreen clears the
 * title's content and actions. Afterwards it installs a BackClickListener as the header action
 * callback, or removes it, and calls notifyChanged so the title redraws.
 */
package valmedex.feed.workitem

import androidx.lifecycle.Observer
import valmedex.ui.bindings.PageTitleComponent

class FullscreenObserver<T>(
    private val titleModel: PageTitleComponent.PageTitleModel,
    private val presenter: FeedTitlePresenter
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            titleModel.setFullscreenActive(true)
            titleModel.content = null
            titleModel.actions.clear()
        } else {
            titleModel.setFullscreenActive(false)
        }
        val model = presenter.bizModel as FeedTitlePresenter.FeedTitleBizModel
        // The back callback is removed only when the biz model's fullscreenActive is true while
        // its fullscreenLiveData is not true; every other combination keeps a back action.
        if (!model.fullscreenActive || model.fullscreenLiveData.value == true) {
            (model.headerModel as PageTitleComponent.PageTitleModel).setActionCallback(
                BackClickListener<Any>(
                    model,
                    presenter
                )
            )
        } else {
            (model.headerModel as PageTitleComponent.PageTitleModel).setActionCallback(null)
        }

        titleModel.notifyChanged()
    }
}
