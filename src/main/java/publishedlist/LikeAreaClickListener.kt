/*
 * Turns a tap on a work item's like area into a RequestLikeAction for that item, run through
 * AppActionHelper with the application context instead of the view's context.
 */
package publishedlist

import android.view.View
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import appenv.AppContextHolder
import navigation.AppActionHelper

class LikeAreaClickListener(
    private val owner: PublishedSkitItemHolder,
    private val workItem: ValmeDexSkitWorkMixData
): View.OnClickListener {
    override fun onClick(view: View) {
        AppActionHelper.runAction(AppContextHolder.getAppContext(), RequestLikeAction(workItem))
    }
}
