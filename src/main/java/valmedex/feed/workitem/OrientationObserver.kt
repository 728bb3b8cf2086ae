package valmedex.feed.workitem

import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import util.ActivityStateUtil
import valmedex.ai.video.chat.R

/**
 * Switches the shown item between portrait and landscape fullscreen. Changes for items not on
 * screen are ignored.
 */
class OrientationObserver<T>(private val presenter: WorkItemPresenter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!presenter.isShown) {
            return
        }
        if (value) {
            // The fullscreenActive guard makes a repeated true a no-op.
            if (!(presenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive) {
                val presenter2 = presenter
                presenter2.rightStubState.coverHidden.value = true
                (presenter2.model as WorkItemPresenter.WorkItemModel).fullscreenActive = true
                // 0 is the landscape requested orientation, and 1 below is portrait.
                presenter2.activity?.setRequestedOrientation(0)
                presenter2.topArea.visibility = View.GONE
                presenter2.bottomBtnArea.visibility = View.GONE
                presenter2.fullPlayView.visibility = View.GONE
                presenter2.bottomArea.visibility = View.GONE
                presenter2.fullPlayView.visibility = View.GONE
                presenter2.findStub(R.id.valmedex_stub_feed_item_bottom)?.run {
                    getView().visibility = View.GONE
                }

                presenter2.data?.also {
                    val resource = (it as ValmeDexSkitWorkMixData).resource
                    if (resource != null) {
                        val screenHeight =
                            presenter2.activity?.let { activity -> ActivityStateUtil.getActivityHeight(activity) }
                                ?: ActivityStateUtil.getScreenHeight(presenter2.context)
                        val screenWidth = ActivityStateUtil.getScreenWidth(presenter2.context)
                        // The landscape area swaps the portrait dimensions: its width is the
                        // portrait height.
                        var coverWidth = screenHeight
                        var coverHeight = screenWidth
                        // Fit the resource into the landscape area.
                        if (resource.width.toFloat() / resource.height >= screenHeight.toFloat() / screenWidth) {
                            // For example, a portrait 1080x2340 screen gives a 2340x1080 area with
                            // ratio 2.17. A 1920x1080 resource (ratio 1.78) is narrower, so it
                            // takes the else branch and becomes 1920*1080/1080 = 1920 wide at 1080
                            // high.
                            coverHeight = resource.height * screenHeight / resource.width
                        } else {
                            coverWidth = resource.width * screenWidth / resource.height
                        }
                        presenter2.applyCoverSize(coverWidth, coverHeight)
                    }
                }
            }
        } else if ((presenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive) {
            val presenter3 = presenter
            (presenter3.model as WorkItemPresenter.WorkItemModel).fullscreenActive = false
            presenter3.activity?.setRequestedOrientation(1)
            presenter3.rightStubState.coverHidden.value = false
            presenter3.topArea.visibility = View.VISIBLE
            presenter3.bottomBtnArea.visibility = View.VISIBLE
            presenter3.bottomArea.visibility = View.VISIBLE
            presenter3.findStub(R.id.valmedex_stub_feed_item_bottom)?.run {
                getView().visibility = View.VISIBLE
            }
            // Recomputes portrait sizing, which also resets isLandscape and the full-play button.
            presenter3.computeCoverSize()
        }
    }
}
