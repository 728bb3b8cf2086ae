/*
 * Switches one feed item between portrait and landscape fullscreen when its model's fullscreen
 * flag changes. On true it hides the item's chrome, requests landscape orientation and sizes the
 * cover to fit the landscape area. On false it restores the chrome, requests portrait and lets
 * WorkItemPresenter.computeCoverSize recompute the portrait size. The model's fullscreenActive
 * field records the state already applied, so a repeated true or a repeated false does nothing.
 */
package valmedex.feed.workitem

import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import util.ActivityStateUtil
import valmedex.ai.video.chat.R

class OrientationObserver<T>(private val itemPresenter: WorkItemPresenter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only the item currently shown reacts; hidden items keep their layout.
        if (!itemPresenter.isShown) {
            return
        }
        if (value) {
            if (!(itemPresenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive) {
                itemPresenter.rightStubState.coverHidden.value = true
                (itemPresenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive = true
                itemPresenter.activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                itemPresenter.topArea.visibility = View.GONE
                itemPresenter.bottomBtnArea.visibility = View.GONE
                itemPresenter.fullPlayView.visibility = View.GONE
                itemPresenter.bottomArea.visibility = View.GONE
                itemPresenter.fullPlayView.visibility = View.GONE
                itemPresenter.findStub(R.id.valmedex_stub_feed_item_bottom)?.run {
                    getView().visibility = View.GONE
                }

                itemPresenter.data?.also {
                    val resource = (it as ValmeDexSkitWorkMixData).resource
                    if (resource != null) {
                        // Prefers the activity's height and falls back to the screen height when
                        // there is no activity.
                        val screenHeight =
                            itemPresenter.activity?.let { activity -> ActivityStateUtil.getActivityHeight(activity) }
                                ?: ActivityStateUtil.getScreenHeight(itemPresenter.context)
                        val screenWidth = ActivityStateUtil.getScreenWidth(itemPresenter.context)
                        // The landscape area is the portrait size turned sideways, so the width
                        // starts as the height and the height as the width.
                        var coverWidth = screenHeight
                        var coverHeight = screenWidth
                        // Fit the resource into the landscape area.
                        if (resource.width.toFloat() / resource.height >= screenHeight.toFloat() / screenWidth) {
                            // Example: a 1000 by 2000 portrait screen gives a 2000 by 1000 area; a
                            // 3000 by 1000 resource (ratio 3, at least 2) keeps width 2000 and
                            // gets height 1000*2000/3000 = 666 by integer division.
                            coverHeight = resource.height * screenHeight / resource.width
                        } else {
                            // Example: a 1920 by 1080 resource (ratio about 1.78, below 2) keeps
                            // height 1000 and gets width 1920*1000/1080 = 1777.
                            coverWidth = resource.width * screenWidth / resource.height
                        }
                        itemPresenter.applyCoverSize(coverWidth, coverHeight)
                    }
                }
            }
        } else if ((itemPresenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive) {
            (itemPresenter.model as WorkItemPresenter.WorkItemModel).fullscreenActive = false
            itemPresenter.activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            itemPresenter.rightStubState.coverHidden.value = false
            itemPresenter.topArea.visibility = View.VISIBLE
            itemPresenter.bottomBtnArea.visibility = View.VISIBLE
            itemPresenter.bottomArea.visibility = View.VISIBLE
            itemPresenter.findStub(R.id.valmedex_stub_feed_item_bottom)?.run {
                getView().visibility = View.VISIBLE
            }
            // Recomputes the portrait cover size, which also resets isLandscape and the full-play
            // button's visibility.
            itemPresenter.computeCoverSize()
        }
    }
}
