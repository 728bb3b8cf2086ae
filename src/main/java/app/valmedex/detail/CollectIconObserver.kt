/*
 * Observes a boolean collected state and, on each change, sets the title presenter's collect view
 * to the collected or uncollected icon.
 */
package app.valmedex.detail

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter
import valmedex.ai.video.chat.R

/**
 * No state is kept between changes, so each new value alone picks the icon.
 */
internal class CollectIconObserver(
    private val component: ValmeDexDetailPageTitlePresenter
) : Observer<Boolean> {
    override fun onChanged(isCollected: Boolean) {
        // A null value shows the uncollected icon, the same as false.
        val iconRes = if (isCollected == true)
            R.drawable.valmedex_icon_collect
        else
            R.drawable.valmedex_icon_un_collect
        component.mCollectView.setImageResource(iconRes)
    }
}
