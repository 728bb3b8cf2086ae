/*
 * Shows the full-play view when the cover video reports a successful load and hides it on failure.
 */
package valmedex.feed.workitem

import android.view.View
import com.velbeno.gifshow.widget.PostCoverVideoView

/**
 * 全屏播放回调
 */
class FullPlayCallback(val component: WorkItemPresenter) : PostCoverVideoView.LoadErrorListener {

    override fun onFailure() {
        component.fullPlayView.visibility = View.GONE
    }

    override fun onSuccess() {
        component.fullPlayView.visibility = View.VISIBLE
    }
}
