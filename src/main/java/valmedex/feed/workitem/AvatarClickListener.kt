/*
 * Forwards a tap on the author's avatar to the card model as a UserProfileEvent, carrying the
 * author id as a string and the view's context.
 */
package valmedex.feed.workitem

import android.view.View
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import event.UserProfileEvent

/// 头像点击
class AvatarClickListener(private val model: FeedRightComponent.Model, val workData: ValmeDexSkitWorkMixData) : View.OnClickListener
{

    override fun onClick(view: View)
    {
        model.dispatch(UserProfileEvent(workData.userId.toString(), view.context))
    }
}
