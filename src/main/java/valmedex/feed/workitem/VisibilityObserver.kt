/*
 * Hides the whole right-side column while coverHidden is true and shows it again when false.
 */
package valmedex.feed.workitem

import android.view.View
import androidx.lifecycle.Observer

//根视图可见性监听
class VisibilityObserver(private val component: FeedRightComponent) : Observer<Boolean> {
    override fun onChanged(hidden: Boolean) {
        component.getView().visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
