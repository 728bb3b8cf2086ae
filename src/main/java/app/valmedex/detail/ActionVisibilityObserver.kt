/*
 * Shows or hides three title-bar views from a Boolean value. The more and collect views appear
 * only when the value is true and the bottom bar is not expanded. The download view follows the
 * value alone.
 */
package app.valmedex.detail

import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter

internal class ActionVisibilityObserver(
    private val component: ValmeDexDetailPageTitlePresenter,
    private val data: BottomBarViewModel
) : Observer<Boolean> {
    override fun onChanged(visible: Boolean) {
        val show = visible == true
        component.mMoreView.setVisibility(
            if (show && !data.isExpanded) View.VISIBLE else View.GONE
        )
        component.mCollectView.setVisibility(
            if (show && !data.isExpanded) View.VISIBLE else View.GONE
        )
        component.mDownloadView.setVisibility(
            if (show) View.VISIBLE else View.GONE
        )
    }
}
